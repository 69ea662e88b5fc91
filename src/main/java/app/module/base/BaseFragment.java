package app.module.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.util.ToastHelper;
import app.util.CommonUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * Base of the fragments: shows getLayoutId() and binds its @BindView fields (clicks marked click
 * go to the fragment when it is a click listener), then runs initViews and loadData and registers
 * the fragment on the EventBus when it has onEvent methods.
 */
public abstract class BaseFragment extends Fragment {

    public Context context;
    public View rootView;

    public abstract int getLayoutId();

    public void initViews() {
    }

    public void loadData() {
    }

    /** Called when the fragment is shown to or hidden from the user. */
    public void onUserVisibilityChanged(boolean visible) {
    }

    /** Called each time the fragment resumes. */
    public void onResumeLayout() {
    }

    /** The views every fragment layout shares; this app's layouts carry none beyond their own. */
    public void initBaseViews() {
    }

    /** Sets up the title bar, for the fragments that have one; none has one of its own. */
    public void initTitleBar() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        CommonUtils.bindViews(this, rootView,
                this instanceof View.OnClickListener ? (View.OnClickListener) this : null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
        registerEventBus();
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeLayout();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        onUserVisibilityChanged(!hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        onUserVisibilityChanged(isVisibleToUser);
    }

    /** Registers this fragment for its onEvent methods; one without any, or already registered, is left as it is. */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException noSubscriberMethods) {
                // nothing to deliver to this fragment
            }
        }
    }

    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public void showToast(String text) {
        ToastHelper.showToast(text);
    }

    public void showLoading() {
        ToastHelper.showLoading(context);
    }

    public void hideLoading() {
        ToastHelper.dismissLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
