/*
 * Maps the app's three layouts to their binding classes. A layout id plus a root view gives a new
 * binding, a root tag gives a layout id, and a variable id from BR gives its name. Unknown
 * layouts, tags and ids give null or 0. Lookups for layouts with several root views always give
 * null. The base-adapters mapper is returned as a dependency so that its layouts are looked up
 * too.
 */
package com.talralix.codedelaroute;

import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.talralix.codedelaroute.databinding.ActivityHomeBindingImpl;
import com.talralix.codedelaroute.databinding.RowItemExamenBindingImpl;
import com.talralix.codedelaroute.databinding.ToolbarLayoutBindingImpl;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's layout -> binding table (what the data-binding compiler would generate).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each call builds a new binding on the given root; nothing is cached.
        if (layoutId == R.layout.activity_home) return new ActivityHomeBindingImpl(component, view);
        if (layoutId == R.layout.row_item_examen) return new RowItemExamenBindingImpl(component, view);
        if (layoutId == R.layout.toolbar_layout) return new ToolbarLayoutBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // None of the three layouts is bound from several root views, so this lookup has nothing
        // to return.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Tags follow layout/<name>_0, the tag the root view of each layout carries.
        if ("layout/activity_home_0".equals(tag)) return R.layout.activity_home;
        if ("layout/row_item_examen_0".equals(tag)) return R.layout.row_item_examen;
        if ("layout/toolbar_layout_0".equals(tag)) return R.layout.toolbar_layout;
        // 0 is never a real layout id, so it tells the caller the tag is not one of these layouts.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case BR._all: return "_all";
            case BR.exam: return "exam";
            case BR.timerviewmodel: return "timerviewmodel";
            case BR.viewmodel: return "viewmodel";
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<>(1);
        // Without this entry, bindings from the base adapters library would not be found.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
