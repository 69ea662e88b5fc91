/*
 * A form field where the user types an invoice header name and picks one from server suggestions
 * in a dropdown under the input. Each edit is debounced by 500 ms, then loadInvoices requests page
 * 1 for the trimmed text, fills invoiceHeads, and hands off to refreshPopup, which creates,
 * updates or re-shows the ListPopupWindow. Scrolling near the end of the list raises pageIndex and
 * fetches the next page, which is appended to the earlier results. Picking a row writes its text
 * into the input with suppressSearch set, so that one text change starts no new search. validate
 * and buildSubmitField read only the trimmed input text.
 */
package app.form.field;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.base.BaseListAdapter;
import app.base.util.ToastHelper;
import app.main.core.module.workstation.form.BaseFormField;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.api.ResultCallback;
import app.base.ViewHolder;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.project.bean.OrderInvoiceHeadVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;

import java.util.ArrayList;
import java.util.List;

public class InvoiceFieldView extends BaseFormField
{
    public View            rootView;
    public EditText        inputEdit;
    public TextView        checkedTipsView;
    /**
     * Keyword of the last successful search, passed to the adapter for highlighting; reset to
     * empty when a row is picked or an open popup is closed because the text became empty.
     */
    public String          invoiceKeyword = "";
    /**
     * One-based page asked for by the next loadInvoices; set back to 1 by each new debounced
     * search and by a pick.
     */
    public int             pageIndex      = 1;
    public int             pageSize       = 10;
    /**
     * True when the last page came back with at least pageSize items; the scroll listener needs it
     * to fetch more.
     */
    public boolean         hasMore        = false;
    public List<OrderInvoiceHeadVo>    invoiceHeads   = new ArrayList<OrderInvoiceHeadVo>();
    /**
     * The no-argument Handler binds to the looper of the thread that builds this field, so the
     * debounced search runs on that thread.
     */
    public Handler         handler   = new Handler();
    /**
     * Only the most recent pending search is kept, so that it can be cancelled by the next edit or
     * by onDestroy.
     */
    public Runnable        searchRunnable;
    public ListPopupWindow popupWindow;
    public InvoiceHeadAdapter adapter;
    /** Loads the next page near the list's end; set again on each list the popup shows. */
    public AbsListView.OnScrollListener scrollListener;
    /**
     * One-shot flag: the next afterTextChanged clears it and skips the search.
     */
    public boolean         suppressSearch=false;
    
    public InvoiceFieldView(Context context,long formId, AppsFieldVo field)
    {
        super(context,formId,field);
        // Inflated with no parent; the base class exposes the view through getRootView.
        rootView=LayoutInflater.from(context).inflate(R.layout.class_invoice_element, null);
        
        final ImageView requiredTipsView=rootView.findViewById(R.id.mTvRequired);
        final TextView titleView=rootView.findViewById(R.id.mTvTitle);
        inputEdit=rootView.findViewById(R.id.mEdtContent);
        checkedTipsView=rootView.findViewById(R.id.mTvCheckedTips);
        
        if(field.getIsRequired() == 1)
        {
            requiredTipsView.setVisibility(View.VISIBLE);
        }
        
        String tips=field.getTips();
        if(TextUtils.isEmpty(tips))
        {
            titleView.setText(field.getTitle());
        }
        else
        {
            // With tips, the title is followed by the tips in grey 12 dp text inside parentheses;
            // for example, title "Invoice" and tips "company" show "Invoice (company)".
            titleView.append(field.getTitle());
            tips=" ("+tips+")";
            SpannableString spanText=new SpannableString(tips);
            spanText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context,R.color.v4_text_999999)), 0, tips.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanText.setSpan(new AbsoluteSizeSpan(CommonUtils.dp2px(context, 12)), 0, tips.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            titleView.append(spanText);
        }
        
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
                // Focus is reported to the base class only while the field is editable.
                if(editable && hasFocus)
                {
                    onFieldFocused();
                }
            }
        });
        
        inputEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }
            
            @Override
            public void afterTextChanged(Editable s)
            {
                // Any change, including one made in code, hides the validation message.
                checkedTipsView.setVisibility(View.GONE);
                // This path is taken for the setText made when a row is picked, so choosing a
                // suggestion does not search for it again.
                if(suppressSearch)
                {
                    suppressSearch=false;
                    return;
                }
                // Dropping the earlier runnable restarts the wait; typing "a" and then "ab" 200 ms
                // later gives one search for "ab", 500 ms after the second key.
                if(searchRunnable != null)
                {
                    handler.removeCallbacks(searchRunnable);
                }
                // Debounce: search only 500 ms after the last edit
                searchRunnable = new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // A new search restarts at page 1, so the success handler replaces the old
                        // results instead of appending to them.
                        pageIndex=1;
                        loadInvoices();
                    }
                };
                handler.postDelayed(searchRunnable, 500);
            }
        });
        
        // setText goes through the watcher above, so a non-empty preset value schedules a search
        // for that value.
        if(! TextUtils.isEmpty(field.getValue()))
        {
            inputEdit.setText(field.getValue());
        }
        else
        {
            inputEdit.setText("");
        }
    }
    
    public final void loadInvoices()
    {
        // With empty text, nothing is requested; if the popup is open, it is closed and the paging
        // state and results are reset.
        final String keyword=inputEdit.getText().toString().trim();
        if(TextUtils.isEmpty(keyword))
        {
            if(popupWindow != null && popupWindow.isShowing())
            {
                pageIndex=1;
                invoiceHeads.clear();
                popupWindow.dismiss();
                invoiceKeyword="";
            }
            return;
        }
        
        HttpApi.searchInvoiceHeads(pageIndex, pageSize, keyword, new ResultCallback()
        {
            @Override
            public void onSuccess(String data, int page, String message)
            {
                // Page 1 replaces the list, and later pages are added after it.
                if(pageIndex == 1)
                {
                    invoiceHeads.clear();
                }
                invoiceKeyword = keyword;
                List<OrderInvoiceHeadVo> tempList=JsonUtils.parseList(data,OrderInvoiceHeadVo[].class);
                // With pageSize 10, a page of 10 items sets hasMore and allows one more request,
                // while a page of 7 ends paging.
                hasMore = tempList.size() >= InvoiceFieldView.this.pageSize;
                invoiceHeads.addAll(tempList);
                refreshPopup();
            }
            
            @Override
            public void onError(int errorCode, String errorMsg)
            {
                ToastHelper.showToast(errorMsg);
                // On failure, the results are emptied and the popup is closed; hasMore keeps the
                // value it had before the request.
                invoiceHeads.clear();
                if(popupWindow != null)
                {
                    popupWindow.dismiss();
                }
            }
        });
    }
    
    public final void refreshPopup()
    {
        // An empty result set closes the popup instead of showing an empty list.
        if(CommonUtils.isEmpty(invoiceHeads))
        {
            if(popupWindow != null)
            {
                popupWindow.dismiss();
            }
            return;
        }
        // If the popup is already showing, only the highlight keyword changes and the rows are
        // redrawn.
        if(popupWindow != null && popupWindow.isShowing() && adapter != null)
        {
            adapter.setKeyword(invoiceKeyword);
            adapter.notifyDataSetChanged();
        }
        else if(popupWindow == null)
        {
            // On the first non-empty result, the adapter and popup are built once and reused by
            // later searches.
            adapter = new InvoiceHeadAdapter(context, invoiceHeads);
            adapter.setKeyword(invoiceKeyword);
            popupWindow = new ListPopupWindow(context);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setPromptPosition(ListPopupWindow.POSITION_PROMPT_BELOW);
            // The width is read from the input at this moment, so the popup matches the input's
            // laid-out width.
            popupWindow.setWidth(inputEdit.getWidth());
            popupWindow.setHeight(CommonUtils.dp2px(context, 126));
            popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(context, R.color.v4_sup_ffffff));
            popupWindow.setAdapter(adapter);
            popupWindow.setAnchorView(inputEdit);
            popupWindow.show();
            // The list view is asked for after show(), since the popup's list exists only once it
            // is shown.
            if(popupWindow.getListView() != null)
            {
                popupWindow.getListView().setOnScrollListener(scrollListener = new AbsListView.OnScrollListener()
                {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState)
                    {
                    }
                    
                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount)
                    {
                        // Load the next page when the list nears its end
                        if(hasMore && firstVisibleItem >= totalItemCount - 1 - 5)
                        {
                            // Clearing hasMore before the request stops the stream of scroll
                            // events from requesting the same page again; the next success sets it
                            // again.
                            hasMore=false;
                            pageIndex++;
                            loadInvoices();
                        }
                    }
                });
            }
        }
        else
        {
            // The popup exists but is hidden, for example after a pick or an empty search, so it
            // is shown again with the new keyword.
            if(adapter != null)
            {
                adapter.setKeyword(invoiceKeyword);
            }
            popupWindow.show();
            // Shown again, the popup has a new list view
            popupWindow.getListView().setOnScrollListener(scrollListener);
        }
    }
    
    @Override
    public View getRootView()
    {
        return rootView;
    }
    
    @Override
    public boolean validate()
    {
        // Only required fields can fail; an empty trimmed input shows the error message below the
        // field.
        if(field.getIsRequired() == 1)
        {
            String value=inputEdit.getText().toString().trim();
            if(TextUtils.isEmpty(value))
            {
                checkedTipsView.setText(context.getString(R.string.class_application_form_edit_activity_003));
                checkedTipsView.setVisibility(View.VISIBLE);
                return false;
            }
        }
        return true;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if(searchRunnable != null)
        {
            // Removes a search still waiting on the handler, so that it does not run after the
            // field is destroyed.
            handler.removeCallbacks(searchRunnable);
        }
    }
    
    @Override
    public AppsSubmitFieldVo buildSubmitField()
    {
        AppsSubmitFieldVo result=new AppsSubmitFieldVo();
        result.setId(field.getId());
        // Whatever the user typed is submitted, whether or not it was picked from the suggestions.
        result.setValue(inputEdit.getText().toString().trim());
        return result;
    }
    
    /**
     * Binds each result row to its invoice header with the current keyword highlighted, and
     * handles a pick.
     */
    public class InvoiceHeadAdapter extends BaseListAdapter<OrderInvoiceHeadVo>
    {
        public String keyword;
        
        public InvoiceHeadAdapter(Context context, List<OrderInvoiceHeadVo> list)
        {
            super(context, list, R.layout.invoice_element_result_item);
        }
        
        @Override
        public void convert(ViewHolder viewHolder, final OrderInvoiceHeadVo item, int position)
        {
            final TextView invoiceNameTextView=(TextView)viewHolder.getView(R.id.mTvInvoiceName);
            invoiceNameTextView.setText(item.getInvoiceHead());
            CommonUtils.highlightKeyword(invoiceNameTextView, keyword);
            invoiceNameTextView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The flag is set before setText, so that the watcher skips the search this
                    // change would start.
                    suppressSearch=true;
                    inputEdit.setText(item.getInvoiceHead());
                    // The cursor is placed after the inserted text.
                    inputEdit.setSelection(item.getInvoiceHead().length());
                    if(popupWindow != null)
                    {
                        popupWindow.dismiss();
                    }
                    pageIndex=1;
                    // Empties the adapter's list, so the next search starts from no rows.
                    list.clear();
                    InvoiceFieldView.this.invoiceKeyword = "";
                }
            });
        }
        
        public void setKeyword(String keyword)
        {
            this.keyword = keyword;
        }
    }
}
