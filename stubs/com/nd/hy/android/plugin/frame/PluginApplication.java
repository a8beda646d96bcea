// Stand-in for the maker's plug-in frame: an application made of plug-ins that an asset file lists
// (<plugins><plugin id="@+id/name" class="..." layout="layout_name" visible="true|false" indicator="class"/></plugins>);
// start() creates each plug-in with its layout in the container, stop() removes them; listeners hear both. A plug-in
// with an indicator takes its layout and visibility from it, and is laid out again when the mode changes.
package com.nd.hy.android.plugin.frame;

import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.PluginManager;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class PluginApplication<T extends PluginApplication<T>> {

    public interface OnApplicationListener<T> {
        void onApplicationStart(T sender);

        void onApplicationStop(T sender);
    }

    private final PluginManager mPluginManager = new PluginManager();
    private final List<OnApplicationListener<T>> mListeners = new ArrayList<>();
    private final PluginContext mPluginContext;
    private boolean mStarted;

    protected PluginApplication() {
        mPluginContext = new PluginContext(this);
    }

    public abstract FragmentActivity getActivity();

    /** The view that holds the plug-ins' views. */
    public abstract ViewGroup getContainer();

    protected abstract String getPluginPath();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public PluginManager getPluginManager() {
        return mPluginManager;
    }

    public FragmentManager getFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    protected void addOnApplicationListener(OnApplicationListener<T> listener) {
        mListeners.add(listener);
    }

    public boolean isStart() {
        return mStarted;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        ViewGroup container = getContainer();
        for (PluginEntry entry : readEntries()) {
            Plugin plugin = create(entry);
            AbsIndicator indicator = indicator(entry);
            if (indicator != null && container != null) {
                layOut(plugin, indicator, container, -1);
            } else if (entry.getLayout() != null && container != null) {
                int layoutId = getActivity().getResources().getIdentifier(entry.getLayout(), "layout",
                        getActivity().getPackageName());
                View view = LayoutInflater.from(getActivity()).inflate(layoutId, container, false);
                view.setVisibility(entry.isVisible() ? View.VISIBLE : View.GONE);
                container.addView(view);
                plugin.attachView(view);
            }
            mPluginManager.add(plugin);
            plugin.onCreated();
        }
        for (OnApplicationListener<T> listener : new ArrayList<>(mListeners)) {
            listener.onApplicationStart(self());
        }
    }

    public void stop() {
        if (!mStarted) {
            return;
        }
        mStarted = false;
        ViewGroup container = getContainer();
        for (Plugin plugin : mPluginManager.getPlugins()) {
            plugin.onDestroy();
            if (container != null && plugin.getView() != null) {
                container.removeView(plugin.getView());
            }
        }
        mPluginManager.clear();
        for (OnApplicationListener<T> listener : new ArrayList<>(mListeners)) {
            listener.onApplicationStop(self());
        }
    }

    /** Whether the application shows full screen; a player says. */
    public boolean isFullScreen() {
        return false;
    }

    /** Lays out again, for the new mode, each plug-in that an indicator lays out. */
    protected void onModeChanged() {
        ViewGroup container = getContainer();
        if (!mStarted || container == null) {
            return;
        }
        for (Plugin plugin : mPluginManager.getPlugins()) {
            AbsIndicator indicator = indicator(plugin.getPluginEntry());
            if (indicator != null) {
                int index = plugin.getView() == null ? -1 : container.indexOfChild(plugin.getView());
                container.removeView(plugin.getView());
                layOut(plugin, indicator, container, index);
                plugin.onCreated();
            }
        }
    }

    private void layOut(Plugin plugin, AbsIndicator indicator, ViewGroup container, int index) {
        View view = LayoutInflater.from(getActivity()).inflate(indicator.genLayoutId(plugin), container, false);
        view.setVisibility(indicator.isVisible(plugin) ? View.VISIBLE : View.GONE);
        container.addView(view, index);
        plugin.attachView(view);
    }

    private AbsIndicator indicator(PluginEntry entry) {
        if (entry.getIndicator() == null) {
            return null;
        }
        try {
            return (AbsIndicator) Class.forName(entry.getIndicator()).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("indicator " + entry.getIndicator() + " cannot be created", e);
        }
    }

    private Plugin create(PluginEntry entry) {
        try {
            return (Plugin) Class.forName(entry.getClassName())
                    .getConstructor(PluginContext.class, PluginEntry.class)
                    .newInstance(mPluginContext, entry);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("plug-in " + entry.getId() + " cannot be created", e);
        }
    }

    private List<PluginEntry> readEntries() {
        List<PluginEntry> entries = new ArrayList<>();
        try (InputStream in = getActivity().getAssets().open(getPluginPath())) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "plugin".equals(parser.getName())) {
                    PluginEntry entry = new PluginEntry(parser.getAttributeValue(null, "id"),
                            parser.getAttributeValue(null, "class"),
                            parser.getAttributeValue(null, "layout"),
                            !"false".equals(parser.getAttributeValue(null, "visible")));
                    entry.setIndicator(parser.getAttributeValue(null, "indicator"));
                    entries.add(entry);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("plug-in list " + getPluginPath() + " cannot be read", e);
        }
        return entries;
    }
}
