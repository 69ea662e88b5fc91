/*
 * Lets the user pick one department or position option from a list loaded from the server and
 * returns the choice to the caller. start passes the current id and uses startActivityForResult.
 * allOptions holds the loaded list, while displayedOptions backs the adapter and is refilled in
 * place by filterOptions after each search edit and after loading. Choosing the option that is
 * already checked finishes without setting a result. Choosing any other option returns RESULT_OK
 * with "name" and "id" extras.
 */
package com.sylefen.saas_reconfiguration.modules.login.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.JsonUtils;
import app.base.ViewHolder;
import app.common.core.module.base.BaseActivity;
import app.base.BaseListAdapter;
import app.common.core.view.TitleBar;

import app.api.HttpApi;
import app.api.ResultCallback;

import com.sylefen.manager_unionpay.R;
import com.sylefen.saas_reconfiguration.lib.kj.BindView;
import com.sylefen.saas_reconfiguration.modules.login.bean.UserRegisterOptionVo;

import java.util.ArrayList;
import java.util.List;

public class DepartmentPositionListActivity extends BaseActivity {

    @BindView(id = R.id.mHeader)
    public TitleBar header;
    @BindView(id = R.id.mEdtSearch)
    public EditText searchEdit;
    @BindView(id = R.id.mIvClear)
    public View clearSearchButton;
    @BindView(id = R.id.mListView)
    public ListView listView;
    @BindView(id = R.id.mTvTips)
    public TextView tipsView;
    /**
     * Defaults to 0 when the extra is missing. It marks the checked row in the adapter and decides
     * whether a tap returns a result.
     */
    public long currentCheckedId;
    /**
     * The same instance is held by the adapter, so it is cleared and refilled rather than
     * replaced, and replacing it would stop the list from updating.
     */
    public List<UserRegisterOptionVo> displayedOptions;
    /**
     * Replaced entirely by the parsed server list on a successful load.
     */
    public List<UserRegisterOptionVo> allOptions;
    public OptionAdapter adapter;

    public static void start(Activity activity, long currentCheckedId, int requestCode) {
        Intent intent = new Intent(activity, DepartmentPositionListActivity.class);
        intent.putExtra("currentCheckedId", currentCheckedId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void initContentView() {
        setContentView(R.layout.department_position_list_activity);
    }

    /**
     * Matching is a case-sensitive substring test. For example, "Sales" matches "Sales Dept" but
     * not "sales team".
     */
    public final void filterOptions() {
        String keyword = searchEdit.getText().toString().trim();

        // An empty keyword shows every option, including those with empty names that the filter
        // branch skips.
        if (TextUtils.isEmpty(keyword) || allOptions.size() == 0) {
            displayedOptions.clear();
            displayedOptions.addAll(allOptions);
        } else {
            displayedOptions.clear();

            for (int i = 0; i < allOptions.size(); i++) {
                String name = allOptions.get(i).getName();
                // Options with no name can never match a keyword, which also avoids calling
                // contains on null.
                if (TextUtils.isEmpty(name)) continue;

                if (name.contains(keyword)) {
                    displayedOptions.add(allOptions.get(i));
                }
            }
        }

        adapter.notifyDataSetChanged();

        if (displayedOptions.isEmpty()) {
            tipsView.setVisibility(View.VISIBLE);
            // The tip says nothing was loaded when allOptions is empty, and that nothing matched
            // when only the filter removed everything.
            tipsView.setText(getString(allOptions.isEmpty()
                    ? R.string.department_position_list_activity_002 : R.string.department_position_list_activity_003));
        } else {
            tipsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the keyboard when the screen goes to the background.
        CommonUtils.hideKeyboard(searchEdit);
    }

    @Override
    public void initViews() {
        super.initViews();

        header.init(getString(R.string.department_position_list_activity_001), new TitleBar.TitleBarCallback() {
            @Override
            public void onBack() {
                finish();
            }
        });

        currentCheckedId = getIntent().getLongExtra("currentCheckedId", 0);

        CommonUtils.bindClearButton(searchEdit, clearSearchButton);

        // Both lists exist before the adapter, the watcher and the load, so filtering from
        // initViews onward has lists to work with.
        displayedOptions = new ArrayList<>();
        allOptions = new ArrayList<>();

        adapter = new OptionAdapter(this, displayedOptions);
        listView.setAdapter(adapter);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                filterOptions();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes displayedOptions because that is the list the adapter
                // shows, and it may be filtered.
                UserRegisterOptionVo option = displayedOptions.get(position);

                // Reselecting the current option sets no result, so the caller receives
                // RESULT_CANCELED with no extras.
                if (option.getId() == currentCheckedId) {
                    finish();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("name", option.getName());
                    intent.putExtra("id", option.getId());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        showLoading();
        // Until this returns, allOptions is empty, so typing shows the "nothing loaded" tip.
        HttpApi.loadDepartmentOptions(new ResultCallback() {
            @Override
            public void onError(int code, String message) {
                dismissLoading();
                showToast(message);
            }

            @Override
            public void onSuccess(String data, int currentPage, String message) {
                dismissLoading();
                allOptions = JsonUtils.parseList(data, UserRegisterOptionVo[].class);
                // Applies whatever keyword was typed during loading to the new list.
                filterOptions();
            }
        });

    }

    /**
     * Binds each option's name to the row text and its checkmark to whether its id equals
     * currentCheckedId.
     */
    public class OptionAdapter extends BaseListAdapter<UserRegisterOptionVo> {

        public OptionAdapter(Context context, List<UserRegisterOptionVo> data) {
            super(context, data, R.layout.department_position_list_activity_item);
        }

        @Override
        public void convert(ViewHolder holder, UserRegisterOptionVo item, int position) {
            holder.setText(R.id.mTvItem, item.getName());
            holder.setChecked(R.id.mIvChecked, item.getId() == currentCheckedId);
        }
    }

}
