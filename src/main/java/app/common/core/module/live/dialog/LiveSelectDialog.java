package app.common.core.module.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.live.bean.LiveDetailVo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a host's lives by name; a tap picks one, tells the listener and closes the dialog.
 */
public class LiveSelectDialog extends Dialog {

    public interface OnLiveSelectListener {
        void onSelect(LiveDetailVo live, int position);
    }

    public List<LiveDetailVo> lives;
    public OnLiveSelectListener listener;

    public LiveSelectDialog(Context context, List<LiveDetailVo> lives) {
        super(context);
        this.lives = lives;
        setTitle(R.string.live_select_dialog_001);
        List<String> names = new ArrayList<>();
        for (LiveDetailVo live : lives) {
            names.add(live.getName());
        }
        ListView listView = new ListView(context);
        listView.setId(R.id.mLiveSelectList);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.lv_live_select_item, R.id.mTvLiveName, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                if (listener != null) {
                    listener.onSelect(LiveSelectDialog.this.lives.get(position), position);
                }
            }
        });
        setContentView(listView);
    }

    public void setOnLiveSelectListener(OnLiveSelectListener listener) {
        this.listener = listener;
    }
}
