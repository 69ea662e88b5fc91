package app.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sylefen.saas_reconfiguration.lib.kj.BindView;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Small helpers shared by the screens.
 */
public class CommonUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Gives the view (the status bar spacer) this height. */
    public static void setViewHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    /** Sets each @BindView field of the holder to its view under root. */
    public static void bindViews(Object holder, View root) {
        bindViews(holder, root, null);
    }

    /** As bindViews, and routes the clicks of the fields marked click to the listener. */
    public static void bindViews(Object holder, View root, View.OnClickListener listener) {
        for (Class<?> type = holder.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = root.findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(holder, view);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                if (bind.click() && view != null && listener != null) {
                    view.setOnClickListener(listener);
                }
            }
        }
    }
}
