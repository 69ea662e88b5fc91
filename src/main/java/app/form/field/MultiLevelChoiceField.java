/*
 * A form field for choosing a path through a tree of FieldItemVo options level by level, with an
 * optional free-text input. The tree root comes either from a JSON URL or from the field's first
 * item; each node's selectIndex marks its chosen child. renderLevel keeps one row in choicesLayout
 * per level of the selected path and drops deeper rows. Choosing in ChoiceDialog sets selectIndex,
 * clears all selections below that node and redraws; the dialog then opens again on the chosen
 * child while it has children. Text edits set pendingRefresh, which a 2-second Timer polls to call
 * notifyValueChanged, and onDestroy reports any change still pending before cancelling the timer.
 */
package app.form.field;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.util.ToastHelper;
import app.main.core.module.project.dialog.ChoiceDialog;
import app.main.core.module.workstation.form.BaseFormField;
import core.saas.app.modules.base.network.DownloadListener;
import app.util.CommonUtils;
import app.util.JsonUtils;
import app.api.HttpApi;
import app.common.core.component.dialog.ConfirmDialog;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.AppsSubmitFieldVo;
import com.sylefen.saas_reconfiguration.modules.workstation.bean.FieldItemVo;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MultiLevelChoiceField extends BaseFormField
{
    public View         rootView;
    public TextView     titleView;
    public LinearLayout choicesLayout;
    public EditText     inputEdit;
    public TextView     tipsView;
    public ImageView    requiredMark;
    /**
     * The tree whose children are the first level of choices; it stays null until items are given
     * or loaded.
     */
    public FieldItemVo  rootItem;
    /**
     * Created only when the text input is shown, since the constructor returns early otherwise.
     */
    public Timer        refreshTimer;
    /**
     * Set by each text change and cleared when the change is reported, so a burst of edits within
     * one tick gives a single notification.
     */
    public boolean      pendingRefresh = false;
    
    public MultiLevelChoiceField(Context context,long formId, AppsFieldVo field)
    {
        super(context,formId,field);
        
        rootView=LayoutInflater.from(context).inflate(R.layout.multi_level_choice_element, null);
        requiredMark=rootView.findViewById(R.id.mTvRequired);
        titleView=rootView.findViewById(R.id.mTvTitle);
        choicesLayout=rootView.findViewById(R.id.mLayoutChoices);
        inputEdit=rootView.findViewById(R.id.mEdtContent);
        tipsView=rootView.findViewById(R.id.mTvCheckedTips);
        if(field.getIsRequired() == 1)
        {
            requiredMark.setVisibility(View.VISIBLE);
        }
        titleView.setText(field.getTitle());
        if(! TextUtils.isEmpty(field.getTips()))
        {
            setTitleTipsListener(titleView, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    showTipsDialog();
                }
            });
        }
        
        // A JSON URL takes precedence over the field's own item list; the choices are then drawn
        // only once the download succeeds.
        if(field.getFieldExtraVo() != null && ! TextUtils.isEmpty(field.getFieldExtraVo().getJsonDataUrl()))
        {
            loadRootItems(field.getFieldExtraVo().getJsonDataUrl());
        }
        else
        {
            if(! CommonUtils.isEmpty(field.getFieldItemList()))
            {
                rootItem = field.getFieldItemList().get(0);
            }
            renderChoices();
        }
        
        if(field.getFieldExtraVo() != null)
        {
            if(field.getFieldExtraVo().getIsShowTextInput() == 0)
            {
                inputEdit.setVisibility(View.GONE);
                // With the text input hidden, the constructor stops here, so no watcher, no timer
                // and no initial value are set up.
                return;
            }
            else
            {
                if(! TextUtils.isEmpty(field.getFieldExtraVo().getTextInputDefaultVal()))
                {
                    inputEdit.setHint(field.getFieldExtraVo().getTextInputDefaultVal());
                }
            }
        }
        
        inputEdit.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            @Override
            public void onFocusChange(View v, boolean hasFocus)
            {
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
                pendingRefresh = true;
                tipsView.setVisibility(View.GONE);
            }
        });
        
        // Every 2 seconds, report text changes made since the last tick
        refreshTimer = new Timer();
        // The task runs on the Timer's own thread, so notifyValueChanged is called from there and
        // not from the main thread.
        TimerTask task=new TimerTask()
        {
            @Override
            public void run()
            {
                if(pendingRefresh)
                {
                    pendingRefresh = false;
                    notifyValueChanged();
                }
            }
        };
        // A delay of 0 makes the first check run at once, then every 2000 ms.
        refreshTimer.schedule(task, 0, 2000);
        
        if(! TextUtils.isEmpty(field.getValue()))
        {
            inputEdit.setText(field.getValue());
        }
        else
        {
            inputEdit.setText("");
        }
    }
    
    public final void renderChoices()
    {
        // The choice rows are drawn only if the root has children; otherwise the whole choices
        // area is hidden.
        if(rootItem != null && ! CommonUtils.isEmpty(rootItem.getItems()))
        {
            renderLevel(0, rootItem);
            tipsView.setVisibility(View.GONE);
        }
        else
        {
            choicesLayout.setVisibility(View.GONE);
        }
    }
    
    public final void renderLevel(final int level, final FieldItemVo fieldItem)
    {
        int count=choicesLayout.getChildCount();
        View lineLayout=null;
        TextView choiceText;
        
        // A row is added when this level has none yet; for example, level 0 on an empty layout
        // adds row 0, and existing rows are reused.
        if(count < level + 1)
        {
            lineLayout=LayoutInflater.from(context).inflate(R.layout.multi_level_choice_element_text_item, null);
            choicesLayout.addView(lineLayout);
        }
        else
        {
            lineLayout=choicesLayout.getChildAt(level);
        }
        
        choiceText=lineLayout.findViewById(R.id.mTvChoice);
        if(! TextUtils.isEmpty(fieldItem.getDefaultVal()))
        {
            choiceText.setHint(fieldItem.getDefaultVal());
        }
        choiceText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showChoiceDialog(fieldItem);
            }
        });
        
        // A selectIndex of -1 means nothing is chosen at this level; any other value is used
        // directly as an index into the node's items.
        if(fieldItem.getSelectIndex() > - 1)
        {
            final FieldItemVo selectedItem=fieldItem.getItems().get(fieldItem.getSelectIndex());
            choiceText.setText(selectedItem.getItemTitle());
            if(! CommonUtils.isEmpty(selectedItem.getItems()))
            {
                // The next level is drawn from the chosen child, so the rows follow the selected
                // path down the tree.
                renderLevel(level + 1, selectedItem);
            }
            else
            {
                // The count taken on entry is used, so rows above this level are removed; with 3
                // rows and a leaf chosen at level 0, rows 2 and 1 go.
                for(int i=count - 1; i > level; i--)
                {
                    choicesLayout.removeViewAt(i);
                }
            }
        }
        else
        {
            // With nothing chosen, the row is cleared, its hint shows, and all deeper rows are
            // removed.
            choiceText.setText("");
            for(int i=count - 1; i > level; i--)
            {
                choicesLayout.removeViewAt(i);
            }
        }
    }
    
    public final void resetSelectIndexes(List<FieldItemVo> nextItems)
    {
        // Null or empty lists end the recursion.
        if(CommonUtils.isEmpty(nextItems))
        {
            return;
        }
        for(FieldItemVo itemVo : nextItems)
        {
            // Every descendant is set to unselected, so a change at one level cannot leave an old
            // choice further down.
            itemVo.setSelectIndex(- 1);
            resetSelectIndexes(itemVo.getItems());
        }
    }
    
    public final void loadRootItems(final String url)
    {
        HttpApi.requestUrl(url, null, new DownloadListener(HttpApi.appContext)
        {
            @Override
            public void onFailure(int id, String info)
            {
                super.onFailure(id, info);
                ToastHelper.showToast(MultiLevelChoiceField.this.context.getString(R.string.scho_data_error));
            }
            
            @Override
            public void onSuccess(String response)
            {
                // The download's first item becomes the root; an empty result still calls
                // renderChoices, which then hides the choices.
                super.onSuccess(response);
                List<FieldItemVo> list=JsonUtils.parseList(response, FieldItemVo[].class);
                if(! CommonUtils.isEmpty(list))
                {
                    rootItem = list.get(0);
                }
                renderChoices();
            }
        });
    }
    
    public final String buildSelectedPath(FieldItemVo curItem)
    {
        StringBuilder result=new StringBuilder();
        // Joins the chosen titles from this node downward with no separator; root choosing "A",
        // whose child chooses "B", gives "AB", and nothing chosen gives "".
        if(curItem.getSelectIndex() > - 1 && ! CommonUtils.isEmpty(curItem.getItems()))
        {
            FieldItemVo selectedItem=curItem.getItems().get(curItem.getSelectIndex());
            result.append(selectedItem.getItemTitle());
            result.append(buildSelectedPath(selectedItem));
        }
        return result.toString();
    }
    
    public final void showChoiceDialog(final FieldItemVo curItem)
    {
        // Nothing opens when the form is read-only or there is no node to choose from.
        if(! editable)
        {
            return;
        }
        
        if(curItem == null)
        {
            return;
        }
        
        onFieldFocused();
        
        ChoiceDialog dialog=new ChoiceDialog(context, curItem);
        dialog.setOnChoiceSelectedListener(new ChoiceDialog.OnChoiceSelectedListener()
        {
            @Override
            public void onChoiceSelected(int position, FieldItemVo pickedItem, FieldItemVo shownItem)
            {
                // shownItem is the node whose options the dialog listed, so its selection changes
                // and everything below it is reset before redrawing.
                shownItem.setSelectIndex(position);
                resetSelectIndexes(shownItem.getItems());
                renderChoices();
                // The dialog is opened again for pickedItem while it has items, so deeper levels
                // can be picked in sequence.
                if(! CommonUtils.isEmpty(pickedItem.getItems()))
                {
                    showChoiceDialog(pickedItem);
                }
            }
        });
        dialog.show();
    }
    
    @Override
    public boolean validate()
    {
        // Non-required fields always pass; a required one needs a chosen path when the choices are
        // visible and text when the input is visible.
        if(field.getIsRequired() != 1)
        {
            return true;
        }
        
        boolean result=true;
        if(choicesLayout.getVisibility() == View.VISIBLE
                && (rootItem == null || TextUtils.isEmpty(buildSelectedPath(rootItem))))
        {
            result = false;
        }
        if(inputEdit.getVisibility() == View.VISIBLE
                && TextUtils.isEmpty(inputEdit.getText().toString().trim()))
        {
            result = false;
        }
            
        // The same message view shows for either failure and is hidden again on success.
        tipsView.setVisibility(result ? View.GONE : View.VISIBLE);
        
        return result;
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // An edit made since the last tick is reported now, since the cancelled timer will not
        // report it.
        if(pendingRefresh)
        {
            pendingRefresh = false;
            notifyValueChanged();
        }
        if(refreshTimer != null)
        {
            refreshTimer.cancel();
        }
    }
    
    @Override
    public AppsSubmitFieldVo buildSubmitField()
    {
        AppsSubmitFieldVo result=new AppsSubmitFieldVo();
        result.setId(field.getId());
        
        StringBuilder valueBuilder=new StringBuilder();
        // The value is the chosen path followed by the trimmed text with no separator; path "AB"
        // and text "note" give "ABnote".
        if(rootItem != null)
        {
            valueBuilder.append(buildSelectedPath(rootItem));
        }
        if(! TextUtils.isEmpty(inputEdit.getText().toString().trim()))
        {
            valueBuilder.append(inputEdit.getText().toString().trim());
        }
        result.setValue(valueBuilder.toString());
        return result;
    }
    
    public void showTipsDialog()
    {
        // Shows the field's tips with only a confirm button.
        ConfirmDialog dialog=new ConfirmDialog(context, field.getTips(), null);
        dialog.hideCancelButton();
        dialog.show();
    }
    
    @Override
    public View getRootView()
    {
        return rootView;
    }
}
