package app.module.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.util.ToastHelper;

/**
 * Base of the fragments: shows getLayoutId(), then runs initViews and loadData.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public View rootView;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    public View findViewById(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String text) {
        ToastHelper.showToast(text);
    }
}
