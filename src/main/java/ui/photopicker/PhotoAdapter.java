/*
 * RecyclerView adapter that shows a list of image strings in fixed-size cells. The item "add" is
 * drawn as an add icon with no delete button. Image taps go to a listener captured when each
 * holder is created. Delete taps go to a listener read at click time. setItems and
 * setDeleteVisible both rebind every row.
 */
package ui.photopicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ImageLoader;

import com.sylefen.manager_unionpay.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {
	/**
	 * Applied to each cell as LinearLayout.LayoutParams, which take pixel values.
	 */
	public int itemWidth, itemHeight;
	public Context context;

	public List<String> items = new ArrayList<String>();
	public LayoutInflater inflater;

	public boolean deleteVisible = true;

	public OnImageClickListener imageClickListener = null;
	public OnDeleteClickListener deleteListener = null;

	public interface OnImageClickListener {
		void onImageClick(View view, int position);
	}

	public static interface OnDeleteClickListener {
		void onDelete(View view, int position);
	}

	public PhotoAdapter(Context context, int itemWidth, int itemHeight) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// The layout is inflated without a parent and then given an explicit size. The current
		// imageClickListener is captured here, so calling setImageClickListener later only affects
		// holders created afterwards.
		PhotoViewHolder holder = new PhotoViewHolder(inflater.inflate(R.layout.recycleview_photo_picker_item, null), imageClickListener);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
		holder.itemView.setLayoutParams(layoutParams);
		return holder;
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder holder, final int position) {

		// "add" 占位项显示添加图标，且不显示删除按钮
		if ("add".equals(items.get(position))) {
			holder.img.setImageResource(R.drawable.add);
			// The "add" cell hides its delete button even when deleteVisible is true.
			holder.btnDel.setVisibility(View.GONE);
		} else {
			ImageLoader.loadImage(holder.img, items.get(position));
			holder.btnDel.setVisibility(deleteVisible ? View.VISIBLE : View.GONE);
		}

		// The position is captured at bind time. deleteListener is read on each click, so
		// setDeleteListener takes effect without a rebind.
		holder.btnDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (deleteListener != null) {
					deleteListener.onDelete(v, position);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public static class PhotoViewHolder extends RecyclerView.ViewHolder {
		public ImageView img, btnDel;

		public PhotoViewHolder(View itemView, final OnImageClickListener listener) {
			super(itemView);

			img = itemView.findViewById(R.id.img);

			btnDel = itemView.findViewById(R.id.btn_del);

			// getAdapterPosition is read at click time and can be RecyclerView.NO_POSITION (-1)
			// when the item is gone.
			itemView.findViewById(R.id.img).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null) {
						listener.onImageClick(v, getAdapterPosition());
					}
				}
			});
		}
	}


	public void setItems(List<String> items) {
		// The list is kept by reference. Later outside changes to it show only after another
		// notify call.
		this.items = items;
		notifyDataSetChanged();
	}

	public void setDeleteVisible(boolean visibility) {
		// This only affects items other than "add", and all rows are rebound to apply it.
		deleteVisible = visibility;
		notifyDataSetChanged();
	}

	public void setDeleteListener(OnDeleteClickListener onDeleteClickListener) {
		this.deleteListener = onDeleteClickListener;
	}
	
	public void setImageClickListener(OnImageClickListener onImageClickListener) {
		this.imageClickListener = onImageClickListener;
	}

}
