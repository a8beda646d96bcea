/*
 * Static helpers, mostly data binding adapter bodies, that push bound values into views: text and
 * colors from resource ids with raw-value fallbacks, Glide image loads, stopping refresh spinners,
 * spinner adapters, backgrounds, and item views inflated from a data list. bindHistroyRecord wires
 * a search EditText to a CommonSearchModel. It finds the search container, hands the model an
 * ISearchView that clicks views inside that container, and installs editor, key, touch and text
 * listeners. Those listeners create or reposition a history window in the Activity's content
 * FrameLayout, just under the container. The EditText and that window point to each other through
 * their tags, which is how a later bind detects that they are paired.
 */
package com.nd.sdp.slp.sdk.binding.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BR;
import com.nd.sdp.slp.sdk.binding.R;
import com.nd.sdp.slp.sdk.binding.adapter.SimpleRecyclerViewAdapter;
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub;
import com.nd.sdp.slp.sdk.binding.intf.ISearchView;
import com.nd.sdp.slp.sdk.binding.view.SearchHistoryRecordFrameLayout;
import com.nd.sdp.slp.sdk.binding.view.SlpSearchView;
import com.nd.sdp.slp.sdk.binding.vm.AttachmentModel;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.view.GlideCircleTransform;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.wefika.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class BindingAdapterUtil {
    private static final String TAG = BindingAdapterUtil.class.getName();
    /**
     * Treats id first as a color resource; if no such resource exists, the same int is applied as
     * a raw ARGB value, so a literal such as 0xFFFF0000 normally matches no resource and paints
     * the text with that color.
     */
    public static void setTextColor(TextView textView, int id) {
        // Both branches behave the same; from N on, the Theme overload is used with a null theme.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            try {
                textView.setTextColor(textView.getResources().getColor(id));
            } catch (Resources.NotFoundException ignore) {
                textView.setTextColor(id);
            }
        } else {
            try {
                textView.setTextColor(textView.getResources().getColor(id, null));
            } catch (Resources.NotFoundException ignore) {
                textView.setTextColor(id);
            }
        }
    }

    /**
     * Bind TextView's text property of data binding value.
     *
     * @param textView the view to bind.
     * @param id       the id of the text resource.
     * @see android.widget.TextView#setText(CharSequence)
     */
    public static void setText(final TextView textView, final int id) {
        // A missing resource yields empty text rather than an exception reaching the binding.
        try {
            textView.setText(textView.getResources().getText(id));
        } catch (Resources.NotFoundException ignore) {
            textView.setText("");
        }
    }

    public static void setText(final TextView textView, final SpannableStringBuilder builder) {
        try {
            textView.setText(builder);
        } catch (Resources.NotFoundException ignore) {
            textView.setText("");
        }
    }
    /**
     * Bind ImageView's src property of data binding value.
     *
     * @param imageView the view to bind.
     * @param id        the id of the src resource.
     * @see android.widget.ImageView#setImageResource(int)
     */
    public static void setSrc(ImageView imageView, int id) {
        imageView.setImageResource(id);
    }

    public static void setSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * A null or empty URL shows the placeholder resource directly and never starts a Glide
     * request; otherwise the image is center-cropped, with the placeholder shown while it loads.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeholder, int errorRid) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageResource(placeholder);
        } else {
            DrawableRequestBuilder request = Glide.with(imageView.getContext()).load(imageUrl).centerCrop().placeholder(placeholder);
            // The error id is resolved here first so that only an id that exists is handed to
            // Glide as the error image; if the lookup fails, the load still runs with no error
            // image and a log line.
            try {
                Drawable drawable;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    drawable = imageView.getResources().getDrawable(errorRid, null);
                } else {
                    drawable = imageView.getResources().getDrawable(errorRid);
                }
                if (drawable != null) {
                    request = request.error(errorRid);
                }
            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "no errorHolder");
            }

            request.into(imageView);
        }
    }

    /**
     * Passes 0 as the error id; 0 names no resource, so the lookup in the four-argument version
     * fails and logs, and the load runs with only a placeholder.
     */
    public static void loadImage(ImageView imageView, String imageUrl, int placeholder) {
        loadImage(imageView, imageUrl, placeholder, 0);
    }

    /**
     * Same flow as the resource-id version but with drawables; a null errorHolder leaves the error
     * image unset.
     */
    public static void loadImage(ImageView imageView, String imageUrl, Drawable placeholder, Drawable errorHolder) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(placeholder);
        } else {
            DrawableRequestBuilder request = Glide.with(imageView.getContext()).load(imageUrl).centerCrop().placeholder(placeholder);
            if (errorHolder != null) {
                request = request.error(errorHolder);
            }

            request.into(imageView);
        }
    }

    public static void loadImage(ImageView imageView, String imageUrl, Drawable placeholder) {
        loadImage(imageView, imageUrl, placeholder, null);
    }

    /**
     * Does nothing when the attachment or its URL is missing, so the view keeps its current image,
     * unlike the String overload, which shows the placeholder.
     */
    public static void loadImage(ImageView imageView, AttachmentModel attachment, Drawable placeholder, Drawable errorHolder) {
        if (attachment != null && !TextUtils.isEmpty(attachment.getUrl())) {
            BindingAdapterUtil.loadImage(imageView, attachment.getUrl(), placeholder, errorHolder);
        }
    }

    /**
     * Same empty-URL rule, but without center crop; the loaded bitmap goes through a
     * GlideCircleTransform built from the view's context.
     */
    public static void loadCircleImage(ImageView imageView, String imageUrl, Drawable placeholder) {
        if (TextUtils.isEmpty(imageUrl)) {
            imageView.setImageDrawable(placeholder);
        } else {
            Glide.with(imageView.getContext()).load(imageUrl).placeholder(placeholder).bitmapTransform(new GlideCircleTransform(imageView.getContext())).into(imageView);
        }
    }
    /**
     * refreshing state of {@link com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout}
     * @param swipyRefreshLayout SwipyRefreshLayout
     * @param state CommonLoadingState.State
     */
    public static void setRefreshLayoutState(SwipyRefreshLayout swipyRefreshLayout, CommonLoadingState.State state) {
        // Only ever turns the spinner off: while refreshing, any state other than LOADING or
        // PENDING stops it, and a null state counts as other because equals is called on the
        // constants. It never starts a refresh.
        if (swipyRefreshLayout.isRefreshing()) {
            if (!CommonLoadingState.State.LOADING.equals(state) && !CommonLoadingState.State.PENDING.equals(state)) {
                swipyRefreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * refreshing state of {@link SwipeRefreshLayout}
     * @param swipeRefresh SwipeRefreshLayout
     * @param state CommonLoadingState.State
     */
    public static void setRefreshLayoutState(SwipeRefreshLayout swipeRefresh, CommonLoadingState.State state) {
        // Same rule for the AndroidX SwipeRefreshLayout.
        if (swipeRefresh.isRefreshing()) {
            if (!CommonLoadingState.State.LOADING.equals(state) && !CommonLoadingState.State.PENDING.equals(state)) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }

    /**
     * Shows each item's name in list order; a null list still installs an adapter, just an empty
     * one, so stale entries are cleared.
     */
    public static void setCommonCodeSpinner(Spinner spinner, List<CommonCodeItemBean> CommonCodeItemBeans) {
        List<String> dropDownItems = new ArrayList<>();
        if (CommonCodeItemBeans != null) {
            for (CommonCodeItemBean item : CommonCodeItemBeans) {
                dropDownItems.add(item.getName());
            }
        }
        SlpArrayAdapter<String> adapter = new SlpArrayAdapter<String>(spinner.getContext(), dropDownItems);
        adapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * A null list is replaced by an empty one, so the spinner always gets a new adapter that uses
     * the shared dropdown item layout.
     */
    public static void setSlpCommonSpinner(Spinner spinner, List<String> info) {
        SlpArrayAdapter<String> adapter;
        if (info != null) {
            adapter = new SlpArrayAdapter<String>(spinner.getContext(), info);

        } else {
            adapter = new SlpArrayAdapter<String>(spinner.getContext(), new ArrayList<String>());
        }
        adapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /**
     * setSourceBackgroundForView
     * @param viewGroup viewGroup
     * @param id resid
     */
    public static void setBackground(ViewGroup viewGroup, int id) {
        // Any failure to load the drawable is swallowed and leaves null, which clears the
        // background instead of throwing.
        Drawable backgroundDrawable = null;
        try {
            backgroundDrawable = viewGroup.getResources().getDrawable(id);
        }catch (Exception e){
        }
        // setBackground exists only from JELLY_BEAN on, so older releases use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT  < Build.VERSION_CODES.JELLY_BEAN) {
            viewGroup.setBackgroundDrawable(backgroundDrawable);
        } else {
            viewGroup.setBackground(backgroundDrawable);
        }
    }

    /**
     * Loads the URL as an animated GIF; DiskCacheStrategy.SOURCE caches the downloaded source data
     * rather than transformed frames.
     */
    public static void setGifAnimation(ImageView gifImg,String url){
        Glide.with(gifImg.getContext()).load(url).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(gifImg);
    }

    /**
     * Older binding form: the String argument is ignored and no handler variable is bound.
     */
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    @Deprecated
    public static void setRecycleViewData(RecyclerView recyclerView, List<?> data, int layoutId, int brVariable, String ignore) {
        setRecycleViewData(recyclerView, data, layoutId, brVariable, 0, null);
    }

    /**
     * Does nothing for null data. On the first call with no adapter, it installs a vertical
     * LinearLayoutManager and a SimpleRecyclerViewAdapter, then disables nested scrolling. Later
     * calls only swap the data into an existing SimpleRecyclerViewAdapter and leave any other
     * adapter type untouched.
     */
    public static void setRecycleViewData(RecyclerView recyclerView, List<?> data, int layoutId, int varId, int handlerVarId, Object handler) {
        if (data != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                        LinearLayoutManager.VERTICAL, false));
                // The handler-aware adapter is chosen only when DataBindingUtil finds a binding
                // for the RecyclerView; otherwise the plain three-argument adapter is used.
                if (DataBindingUtil.findBinding(recyclerView) != null) {
                    adapter = new SimpleRecyclerViewAdapter(data, layoutId, varId, handlerVarId, handler);
                }
                if (null == adapter) {
                    adapter = new SimpleRecyclerViewAdapter(data, layoutId, varId);
                }
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
            }else if (adapter instanceof SimpleRecyclerViewAdapter) {
                ((SimpleRecyclerViewAdapter) adapter).replaceData(data);
            }
        }
    }

    /**
     * Older binding form: the String argument is ignored and items get no handler variable.
     */
    @Deprecated
    public static void setFlowViewItem(FlowLayout flowLayout, List<?> data, int layoutId, int varId, String ignore, int mumColumns) {
        setFlowViewItem(flowLayout, data, layoutId, varId, 0, null, mumColumns);
    }

    /**
     * Rebuilds the layout from scratch for every non-null data list: all children are removed,
     * then one item view is inflated and bound per element, in order. Items whose layout has no
     * data binding are silently skipped. A null list leaves the current children in place.
     */
    public static void setFlowViewItem(FlowLayout flowLayout, List<?> data, int layoutId, int varId, int handlerVarId, Object handler, int mumColumns) {
        if (data != null) {
            flowLayout.removeAllViews();
            for (int i = 0; i < data.size(); i++) {
                // attachToRoot is false, so the item gets FlowLayout layout params without being
                // added yet; it is added only after binding.
                View view = LayoutInflater.from(flowLayout.getContext()).inflate(layoutId, flowLayout, false);
                ViewDataBinding binding = DataBindingUtil.bind(view);
                if (null != binding) {
                    // With a positive column count, the screen width is split evenly; for example,
                    // 1080 px over 4 columns gives itemWidth 270 and remainder 0, so leftMargin
                    // becomes 0 / 271 = 0.
                    if (mumColumns > 0) {
                        int screenWidth = flowLayout.getResources().getDisplayMetrics().widthPixels;
                        int itemWidth = screenWidth / mumColumns;
                        int remainder = screenWidth % mumColumns;
                        if (view.getLayoutParams() instanceof FlowLayout.LayoutParams) {
                            FlowLayout.LayoutParams params = (FlowLayout.LayoutParams) view.getLayoutParams();
                            if (itemWidth >= 0) {
                                params.leftMargin = remainder / (itemWidth + 1);
                                view.setLayoutParams(params);
                            }
                        }

                    }
                    // The handler is bound only when the id is above 0 and the handler is
                    // non-null, which is how the deprecated overload's 0 and null skip it.
                    if (handlerVarId > 0 && handler != null) {
                        binding.setVariable(handlerVarId, handler);
                    }
                    binding.setVariable(varId, data.get(i));
                    // Forces pending bindings to run now, so the view holds its data before it is
                    // added to the layout.
                    binding.executePendingBindings();
                    flowLayout.addView(binding.getRoot());
                }
            }
        }
    }

    /**
     * Unwraps nested ContextWrappers until it reaches an Activity and returns it; if the chain
     * ends without one, the original context comes back. For example, a ContextThemeWrapper around
     * an Activity unwraps once and returns the Activity. An Activity passed directly is returned
     * as given, because its base context is not an Activity.
     */
    private static final Context getActivity(Context context) {
        Context tempContext = context;
        while (tempContext instanceof ContextWrapper) {
            tempContext = ((ContextWrapper) tempContext).getBaseContext();
            if (tempContext instanceof Activity) {
                return tempContext;
            }
        }
        return context;
    }

    /**
     * 绑定SearchView
     */
    public static void setSlpSearchCfg(SlpSearchView sv, CommonSearchModel model, IHandlerSearchStub handler) {
        // A null view is ignored; otherwise the model and handler are handed to the view's own
        // setup.
        if (null != sv) {
            sv.initView(model, handler);
        }
    }

    /**
     * 从与它相邻的EditText的第一焦点时，就显示整个历史记录框
     */
    public static void bindHistroyRecord(final EditText editText, final CommonSearchModel commonSearchModel) {
        // Nothing happens for a null EditText, when the search container cannot be found, or when
        // the context does not resolve to an Activity.
        if (null != editText) {
            ViewParent btnContainer = editText.getParent();
            View tempRoot = null;
            if (btnContainer != null && btnContainer.getParent() != null) {
                // The lookup starts at the EditText's grandparent, so ll_search_container must be
                // that grandparent or one of its descendants.
                tempRoot = ((View) btnContainer.getParent()).findViewById(R.id.ll_search_container);
            }
            if (null == tempRoot) {
                return;
            }
            final View anchorView = tempRoot;
            final Context context = getActivity(editText.getContext());

            if (context instanceof Activity && anchorView != null) {
                final Activity activity = (Activity) context;
                // The history window and its backdrop go into the Activity's content FrameLayout,
                // so they overlay the whole content area rather than sitting inside the search
                // layout.
                final FrameLayout rootView = (FrameLayout) activity.findViewById(android.R.id.content);
                final View searchHistoryRecordView = rootView.findViewById(R.id.window_search_history_record);

                // When the EditText's tag already points to the window currently in the content
                // view, the bind only syncs isDisplayHistoryRecord with that window's visibility
                // and returns, so the listeners below are not installed twice.
                if (null != searchHistoryRecordView && searchHistoryRecordView == (View) editText.getTag()) {
                    if (searchHistoryRecordView.getVisibility() == View.VISIBLE) {
                        commonSearchModel.isDisplayHistoryRecord.set(true);
                    } else {
                        commonSearchModel.isDisplayHistoryRecord.set(false);
                    }
                    return;
                }

                // Bridges model requests to this screen: search and instant search are triggered
                // by clicking tv_search and faq_search_temp inside the container, clearing history
                // goes through a confirmation dialog, and the keyboard is hidden through
                // InputMethodManager.
                ISearchView searchView = new ISearchView() {
                    @Override
                    public void performSearchBtnClick() {
                        anchorView.findViewById(R.id.tv_search).performClick();
                        // Dropping focus after the search click makes afterTextChanged ignore text
                        // changes until the field is focused again.
                        editText.clearFocus();
                    }

                    @Override
                    public void alertForClearRecord(CallBack callBack) {
                        confirmClearHistory(context, callBack);
                    }

                    @Override
                    public void performInstantSearch() {
                        anchorView.findViewById(R.id.faq_search_temp).performClick();
                    }

                    @Override
                    public void hideSoftInput() {
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (null != imm) {
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //强制隐藏键盘
                        }
                    }
                };
                commonSearchModel.attachView(searchView);
                // An empty bizType is filled with the Activity's simple class name; a value that
                // is already set is kept.
                if (TextUtils.isEmpty(commonSearchModel.bizType.get())) {
                    commonSearchModel.bizType.set(activity.getClass().getSimpleName());
                }

                // One-shot layout listener: it removes itself on the first pass and builds the
                // window only then, once the container has real on-screen bounds to position
                // against.
                anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        anchorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        initSearchHistoryView(rootView, anchorView, editText, context, commonSearchModel);
                    }
                });
                // 在键盘上按下“搜索”，最终会普通的搜索一样，可以对搜索内容进行记录，并搜索。
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // IME_ACTION_UNSPECIFIED has the same value, 0, as IME_NULL, so an Enter
                        // key from a keyboard without a search action also triggers the search.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                            commonSearchModel.onSearch(commonSearchModel.getSearchText());
                            return true;
                        }
                        return false;
                    }
                });
                // 键盘中按下返回键，如何搜索框架存在时，需要将搜索框隐藏。
                editText.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        // Only the key-up of Back is handled, so one press acts once; true is
                        // returned, consuming the key, only when a visible window was hidden, and
                        // otherwise Back proceeds as usual.
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                            View searchWindow = rootView.findViewById(R.id.window_search_history_record);
                            if (null != searchWindow && searchWindow.getVisibility() == View.VISIBLE) {
                                searchWindow.setVisibility(View.GONE);
                                commonSearchModel.isDisplayHistoryRecord.set(false);
                                return true;
                            }
                        }
                        return false;
                    }
                });
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            // While instant search results are showing for non-blank text, a tap
                            // leaves the history window alone.
                            if (commonSearchModel.isSupportInstantSearch() && commonSearchModel.isDisplayInstantSearch.get() && !TextUtils.isEmpty(editText.getText().toString().trim())) {
                                return false;
                            }
                            View searchHistoryRecord = rootView.findViewById(R.id.window_search_history_record);
                            // An existing window is only moved under the container when this
                            // EditText carries a tag; otherwise a new window is built, replacing
                            // any existing one.
                            if (null != searchHistoryRecord && editText.getTag() != null) {
                                relocateSearchHistoryView(rootView, anchorView, searchHistoryRecord);
                            } else {
                                initSearchHistoryView(rootView, anchorView, editText, context, commonSearchModel);
                            }
                            View searchWindow = rootView.findViewById(R.id.window_search_history_record);
                            // Records are refreshed before deciding: with none, the flag is
                            // cleared; otherwise a hidden window is shown. A window that is
                            // already visible is left as it is.
                            commonSearchModel.updateRecord();
                            if (commonSearchModel.searchRecords.size() == 0) {
                                commonSearchModel.isDisplayHistoryRecord.set(false);
                            } else {
                                if (searchWindow != null && searchWindow.getVisibility() == View.GONE) {
                                    searchWindow.setVisibility(View.VISIBLE);
                                    commonSearchModel.isDisplayHistoryRecord.set(true);
                                }
                            }
                        }

                        // Always returns false, so the EditText still handles the touch itself,
                        // for example taking focus and placing the cursor.
                        return false;
                    }
                });
                // The text watcher is installed only when the model supports instant search.
                if (commonSearchModel.isSupportInstantSearch()) {
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Changes are ignored without focus, so text set while the field is
                            // unfocused does not toggle the panels.
                            if (editText.hasFocus()) {
                                View searchHistoryRecord = rootView.findViewById(R.id.window_search_history_record);
                                // Non-blank text hides the history window and shows instant
                                // results; blank text hides instant results and brings history
                                // back only if records exist. For example, typing "ab" hides
                                // history, and deleting back to "" reopens it when searchRecords
                                // is not empty.
                                if (!TextUtils.isEmpty(s.toString().trim())) {
                                    if (searchHistoryRecord != null && searchHistoryRecord.getVisibility() == View.VISIBLE) {
                                        searchHistoryRecord.setVisibility(View.GONE);
                                        commonSearchModel.isDisplayHistoryRecord.set(false);
                                    }
                                    commonSearchModel.isDisplayInstantSearch.set(true);
                                } else {
                                    if (searchHistoryRecord != null && commonSearchModel.searchRecords.size() > 0) {
                                        searchHistoryRecord.setVisibility(View.VISIBLE);
                                        commonSearchModel.isDisplayHistoryRecord.set(true);
                                    }
                                    commonSearchModel.isDisplayInstantSearch.set(false);
                                }
                                // Runs on every focused change, blank or not, leaving it to the
                                // model to decide what to query.
                                commonSearchModel.instantSearch();
                            }
                        }
                    });
                }

            }
        }
    }

    /**
     * Shows a confirmation dialog; only the positive button calls the callback, and only when it
     * is non-null, while the negative button's handler does nothing.
     */
    private static void confirmClearHistory(Context context, final ISearchView.CallBack callBack) {
        SlpAlertDialog.Builder dialogBuilder = new SlpAlertDialog.Builder(context);
        dialogBuilder.setTitle(R.string.slp_sdk_search_clear_history_dialog_title);
        dialogBuilder.setMessage(R.string.slp_sdk_search_clear_history_dialog_tip);
        dialogBuilder.setPositiveButton(R.string.slp_sdk_search_clear_history_dialog_ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (null != callBack) {
                            callBack.onConfirm();
                        }
                    }
                });

        dialogBuilder.setNegativeButton(R.string.slp_sdk_search_clear_history_dialog_cnacel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        dialogBuilder.setAutoDismiss(true).create().show();
    }

    /**
     * 初始化
     *
     * @param rootView
     * @param anchorView
     * @param editText
     * @param context
     * @param commonSearchModel
     */
    private static void initSearchHistoryView(ViewGroup rootView, View anchorView, EditText editText, Context context, CommonSearchModel commonSearchModel) {
        // Any window already in the content view is taken out first. Its tag points to the
        // EditText it was paired with, and clearing that EditText's tag breaks the pairing, so
        // that EditText's next touch builds a new window rather than relocating this one.
        View searchHistoryRecordView = rootView.findViewById(R.id.window_search_history_record);
        if (null != searchHistoryRecordView) {
            View tmp = (View) searchHistoryRecordView.getTag();
            tmp.setTag(null);
            searchHistoryRecordView.setVisibility(View.GONE);
            rootView.removeView(searchHistoryRecordView);
        }

        // Inflated with no parent, so the view has no layout params until addView below gives it
        // FrameLayout defaults; the params cast further down relies on that order.
        searchHistoryRecordView = LayoutInflater.from(context).inflate(R.layout.slp_popwin_search_history, null, false);
        ViewDataBinding viewDataBinding = DataBindingUtil.bind(searchHistoryRecordView);
        // The window's layout is bound to the model as its viewModel variable.
        viewDataBinding.setVariable(com.nd.sdp.slp.sdk.binding.BR.viewModel, commonSearchModel);

        boolean hasSearchHistoryLayout = false;
        // The full-size SearchHistoryRecordFrameLayout is added at most once per content view, and
        // before the window, so the window is drawn above it.
        for (int i = 0; i < rootView.getChildCount(); i++) {
            if (rootView.getChildAt(i) instanceof SearchHistoryRecordFrameLayout) {
                hasSearchHistoryLayout = true;
            }
        }

        if (!hasSearchHistoryLayout) {
            SearchHistoryRecordFrameLayout frameLayout = new SearchHistoryRecordFrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            frameLayout.setLayoutParams(layoutParams);
            rootView.addView(frameLayout);
        }

        rootView.addView(searchHistoryRecordView);

        editText.setTag(searchHistoryRecordView);// 给editText设置之后的搜索表格view作为tag，记录已经初始化了
        // The back-reference lets a later rebuild reach and clear the EditText that owned this
        // window.
        searchHistoryRecordView.setTag(editText);
        Rect rect = new Rect();
        rootView.getGlobalVisibleRect(rect);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchHistoryRecordView.getLayoutParams();
        Rect anchorRect = new Rect();
        anchorView.getGlobalVisibleRect(anchorRect);
        // Screen coordinates become margins within the content view: a content top of 75 px and a
        // container bottom of 275 px give topMargin 200, placing the window right under the
        // container; leftMargin takes the container's screen left as it is.
        int yOffset = anchorRect.bottom - rect.top;
        int xOffset = anchorRect.left;
        int height = rect.bottom - anchorRect.bottom;
        Log.d(TAG, "top:" + anchorRect.top + ",bottom:" + anchorRect.bottom + ",left:" + anchorRect.left + ",right:" + anchorRect.right);
        params.topMargin = yOffset;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.leftMargin = xOffset;

        // With MATCH_PARENT height and that top margin, the window reaches from under the
        // container to the bottom of the content view.
        params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        searchHistoryRecordView.setLayoutParams(params);
        // The model's display flag starts false after every rebuild.
        commonSearchModel.isDisplayHistoryRecord.set(false);
    }

    /**
     * Recomputes the same margins as initSearchHistoryView for a window that already exists, so
     * the window follows the container's current on-screen position each time the EditText is
     * touched.
     */
    private static void relocateSearchHistoryView(ViewGroup rootView, View anchorView, View searchHistoryRecordView) {
        Rect rect = new Rect();
        rootView.getGlobalVisibleRect(rect);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) searchHistoryRecordView.getLayoutParams();
        Rect anchorRect = new Rect();
        anchorView.getGlobalVisibleRect(anchorRect);
        int yOffset = anchorRect.bottom - rect.top;
        int xOffset = anchorRect.left;
        int height = rect.bottom - anchorRect.bottom;
        Log.d(TAG, "top:" + anchorRect.top + ",bottom:" + anchorRect.bottom + ",left:" + anchorRect.left + ",right:" + anchorRect.right);
        params.topMargin = yOffset;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        params.leftMargin = xOffset;

        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        searchHistoryRecordView.setLayoutParams(params);
    }

}
