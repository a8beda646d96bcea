/*
 * Fetches per-component layout and font configuration for collection cells over the app's
 * synchronous event bus, caches it in memory, and uses the cached fonts to style characters in
 * dictionary content. initDicCellLayoutConfigIfNeed sends the component names and passes each
 * returned map to buildDicCellLayoutConfig, which stores the fonts as it builds; the config is
 * then cached by source. Both caches live in one lazily created singleton. getDicFont serves fonts
 * from the cache or loads a .ttf from the app assets, and replaceFont applies them as spans
 * through setSpan. The playSpellAudio methods only forward a spelling audio path to another event.
 */
package com.nd.module_collections.sdk.extend.dictionary;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.sdk.extend.dictionary.constants.DictionaryEvents;
import com.nd.module_collections.sdk.extend.dictionary.constants.DictionaryExtraDataKeys;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.DictTypefaceSpan;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DictionaryHelper implements DictionaryEvents, DictionaryExtraDataKeys {

    private static final String TAG = "DictionaryHelper";

    private static final String EVENT_CISHU_COLLECTION_CATALOG_FONT = "cishu_collection_catalog_config_event";
    /**
     * Keyed by component source; the first config stored for a source is kept and later ones for
     * it are ignored.
     */
    private Map<String, DicCellLayoutConfig> mDicCellLayoutConfigMap;
    /**
     * Keyed by font name, which may be null; filled both from configs and from getDicFont asset
     * loads.
     */
    private Map<String, DicFont> mDicFontMap;

    private static DictionaryHelper sInstance;

    private DictionaryHelper() {
        mDicCellLayoutConfigMap = new HashMap<String, DicCellLayoutConfig>();
        mDicFontMap = new HashMap<String, DicFont>();
    }

    /**
     * Creates the instance on first call without locking; setSpan reaches the caches through it.
     */
    public static DictionaryHelper INSTANCE() {
        if (null == sInstance) {
            sInstance = new DictionaryHelper();
        }
        return sInstance;
    }

    /**
     * 初始化单个部件的版式配置
     *
     * @param componentName 部件标识
     */
    public void initDicCellLayoutConfigIfNeed(Context ctx, String componentName) {
        // Wraps the single name in a list so both overloads share one request path.
        List<String> componentNames = new ArrayList<>();
        componentNames.add(componentName);
        initDicCellLayoutConfigIfNeed(ctx, componentNames);
    }

    /**
     * 通过同步事件请求各部件的版式配置，尚未缓存的配置存入缓存
     */
    public void initDicCellLayoutConfigIfNeed(final Context ctx, final List<String> componentNames) {
        MapScriptable paramMap = new MapScriptable();
        String paramValue = "";
        final StringBuffer paramStringBuffer = new StringBuffer();
        // Joins the names with commas, e.g. ["a", "b"] becomes "a,b"; a null or empty list sends
        // an empty source.
        if (componentNames != null && !componentNames.isEmpty()) {
            Iterator<String> iterator = componentNames.iterator();
            while (iterator.hasNext()) {
                paramStringBuffer.append(iterator.next());
                if (iterator.hasNext()) {
                    paramStringBuffer.append(",");
                }
            }
        }
        paramValue = paramStringBuffer.toString();
        paramMap.put("source", paramValue);
        try {
            // Only the first handler response is read.
            MapScriptable[] res = AppFactory.instance().getIApfEvent().triggerEventSync(ctx,
                    EVENT_CISHU_COLLECTION_CATALOG_FONT, paramMap);
            if (null != res && res.length > 0 && null != res[0]) {
                MapScriptable result = res[0];
                Object rspSourceObject = result.get("result");
                Object rspData = result.get("data");
                boolean rspSource = false;
                // Anything but Boolean true under result, including a missing value, leaves the
                // caches untouched.
                if (rspSourceObject instanceof Boolean) {
                    rspSource = (Boolean) rspSourceObject;
                }
                if (rspSource) {
                    // data must be an array of Map; a List or a single map is ignored.
                    if (rspData instanceof Map[]) {
                        Map<String, Object>[] items = (Map<String, Object>[]) result.get("data");
                        for (Map<String, Object> item : items) {
                            DicCellLayoutConfig dicCellLayoutConfig = null;
                            if (item != null) {
                                dicCellLayoutConfig = buildDicCellLayoutConfig(item);
                            }
                            if (dicCellLayoutConfig != null) {
                                String source = dicCellLayoutConfig.getSource();
                                if (!TextUtils.isEmpty(source)) {
                                    // An already cached non-null config is never overwritten, so
                                    // this does not refresh entries. Configs with a null or empty
                                    // source are dropped here, though their fonts were already
                                    // cached while building.
                                    if (!mDicCellLayoutConfigMap.containsKey(source)
                                            || mDicCellLayoutConfigMap.get(source) == null) {
                                        mDicCellLayoutConfigMap.put(source, dicCellLayoutConfig);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and swallowed; items handled before it stay cached.
            Log.i(TAG, "initDicCellLayoutConfigIfNeed Exception", e);
        }
    }


    private DicCellLayoutConfig buildDicCellLayoutConfig(Map<String, Object> entry) {
        if (entry == null) {
            return null;
        }
        DicCellLayoutConfig dicCellLayoutConfig = new DicCellLayoutConfig();
        String source = null;
        // Each field falls back when its key is missing or holds another type: source null, layout
        // 0, default name empty, font null.
        if (entry.containsKey("source") && entry.get("source") instanceof String) {
            source = (String) entry.get("source");
        }
        dicCellLayoutConfig.setSource(source);
        int paramDicCollectionLayout = 0;
        if (entry.containsKey("layout") && entry.get("layout") instanceof Integer) {
            paramDicCollectionLayout = (int) entry.get("layout");
        }
        dicCellLayoutConfig.setLayout(paramDicCollectionLayout);
        String defaultCatalogName = "";
        if (entry.containsKey("default_catalog_name") && entry.get("default_catalog_name") instanceof String) {
            defaultCatalogName = (String) entry.get("default_catalog_name");
        }
        dicCellLayoutConfig.setDefaultCatalogName(defaultCatalogName);
        DicFont title_font = null;
        if (entry.containsKey("title_font") && entry.get("title_font") instanceof Map) {
            title_font = buildDicFont(entry, "title_font");
        }
        dicCellLayoutConfig.setTitle_font(title_font);
        // Fonts are cached by name as a side effect of building, even if the caller later drops
        // this config.
        saveToDicFontMap(title_font);

        DicFont text_font = null;
        if (entry.containsKey("text_font") && entry.get("text_font") instanceof Map) {
            text_font = buildDicFont(entry, "text_font");
        }
        dicCellLayoutConfig.setText_font(text_font);
        saveToDicFontMap(text_font);

        DicFont spell_font = null;
        if (entry.containsKey("spell_font") && entry.get("spell_font") instanceof Map) {
            spell_font = buildDicFont(entry, "spell_font");
        }
        dicCellLayoutConfig.setSpell_font(spell_font);
        saveToDicFontMap(spell_font);

        DicFont undefine_font = null;
        if (entry.containsKey("undefine_font") && entry.get("undefine_font") instanceof Map) {
            undefine_font = buildDicFont(entry, "undefine_font");
        }
        dicCellLayoutConfig.setUndefine_font(undefine_font);
        saveToDicFontMap(undefine_font);

        return dicCellLayoutConfig;
    }

    /**
     * 更新字体缓存
     */
    private void saveToDicFontMap(DicFont dicFont) {

        if (mDicFontMap != null && dicFont != null) {
            String name = dicFont.getName();
            // An existing non-null font under the same name wins; a name cached with a null value
            // is replaced.
            if (!mDicFontMap.containsKey(name) || mDicFontMap.get(name) == null) {
                mDicFontMap.put(name, dicFont);
            }
        }
    }

    private DicFont buildDicFont(Map<String, Object> entry, String key) {
        DicFont dicFont = null;
        // Null when the key lacks a nested map; otherwise a DicFont is returned even if all three
        // inner values are absent, e.g. a map with only font_path gives a font with a null name
        // and a null Typeface.
        if (entry.containsKey(key) && entry.get(key) instanceof Map) {
            Map<String, Object> dicFontEntry = (Map<String, Object>) entry.get(key);
            dicFont = new DicFont();
            String fontName = null;
            if (dicFontEntry.containsKey("font_name")
                    && dicFontEntry.get("font_name") instanceof String) {
                fontName = (String) dicFontEntry.get("font_name");
            }
            dicFont.setName(fontName);
            String fontPath = null;
            if (dicFontEntry.containsKey("font_path")
                    && dicFontEntry.get("font_path") instanceof String) {
                fontPath = (String) dicFontEntry.get("font_path");
            }
            dicFont.setPath(fontPath);
            Typeface typeface = null;
            if (dicFontEntry.containsKey("font_object")
                    && dicFontEntry.get("font_object") instanceof Typeface) {
                typeface = (Typeface) dicFontEntry.get("font_object");
            }
            dicFont.setFont(typeface);
        }
        return dicFont;
    }

    private Map<String, DicCellLayoutConfig> getDicCellLayoutConfigMap() {
        return mDicCellLayoutConfigMap;
    }

    /**
     * @return null if not found
     */
    public DicCellLayoutConfig getDicCellLayoutConfigFromMap(String source) {
        DicCellLayoutConfig dicCellLayoutConfig = null;
        Map<String, DicCellLayoutConfig> configMap = getDicCellLayoutConfigMap();
        // Null both when the source was never cached and when it was cached as null.
        if (configMap != null && configMap.containsKey(source)) {
            dicCellLayoutConfig = configMap.get(source);
        }
        return dicCellLayoutConfig;
    }

    public Map<String, DicFont> getDicFontMap() {
        return mDicFontMap;
    }

    /**
     * @return null if not found
     */
    private DicFont getDicFontFromMap(String dicFontName) {
        DicFont dicFont = null;
        if (mDicFontMap != null && mDicFontMap.containsKey(dicFontName)) {
            dicFont = mDicFontMap.get(dicFontName);
        }
        return dicFont;
    }

    /**
     * 先从缓存取字体，没有则从assets加载并存入缓存
     *
     * @return null if not found
     */
    public DicFont getDicFont(String dicFontName, String path) {
        // A cache hit by name returns at once and ignores path, so two paths under one name both
        // get the first font.
        DicFont dicFont = getDicFontFromMap(dicFontName);
        if (dicFont != null) {
            return dicFont;
        }
        try {
            // Load failures such as a missing asset are logged and give null; a loaded font is
            // cached so the next call skips the asset read.
            Typeface typeface = Typeface.createFromAsset(AppFactory.instance().getApplicationContext().getAssets(),
                    path);
            if (typeface != null) {
                dicFont = new DicFont();
                dicFont.setName(dicFontName);
                dicFont.setPath(path);
                dicFont.setFont(typeface);
                saveToDicFontMap(dicFont);
                return dicFont;
            }
        } catch (Exception e) {
            Log.w(TAG, "getDicFont exception", e);
        }
        return null;
    }

    /**
     * @return null if not found
     */
    public DicFont getDicFontForUndefine(String source) {
        // Only reads what a cached config holds; nothing is requested here, so
        // initDicCellLayoutConfigIfNeed must already have run for this source.
        DicFont dicFont = null;
        Map<String, DicCellLayoutConfig> configMap = getDicCellLayoutConfigMap();
        if (configMap != null && configMap.containsKey(source)) {
            DicCellLayoutConfig entity = configMap.get(source);
            if (entity != null) {
                dicFont = entity.getUndefine_font();
            }
        }
        return dicFont;
    }

    public static final void playSpellAudio(Context ctx, String dicSpellFilePath) {
        final MapScriptable mapParams = new MapScriptable();
        mapParams.put("dic_spell_file_path", dicSpellFilePath);
        // The event's responses are not inspected.
        AppFactory.instance().triggerEventSync(ctx, "cishu_collection_play_audio", mapParams);
    }

    public static final void playSpellAudio(Context ctx, Favorite item) {
        // Does nothing unless the item's content extra_data holds a String under
        // dic_spell_file_path.
        if (item != null && item.content != null && item.content.extra_data != null
                && item.content.extra_data.containsKey("dic_spell_file_path")
                && item.content.extra_data.get("dic_spell_file_path") instanceof String) {
            playSpellAudio(ctx, (String) item.content.extra_data.get("dic_spell_file_path"));
        }
    }

    /**
     * The second name starts with the first, which replaceFont relies on when it tests them.
     */
    public static final  String HZXY_SHUSONGFONT = "Hzxy-shusongfont";
    public static final  String HZXY_SHUSONGFONT2 = "Hzxy-shusongfont2";

    public static SpannableString replaceFont(String content,String regex) {
        List<String> fontList = new ArrayList<>();
        SpannableString spannableString = new SpannableString(content);
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(spannableString);
        // Matches are collected from the raw content, tags included, before the HTML is parsed.
        while (matcher.find()) {
            fontList.add(matcher.group());
        }
        // Parsing the HTML changes the text and its indices, so matches are compared by character
        // below rather than by position.
        spannableString = SpannableString.valueOf(Html.fromHtml(spannableString.toString()));

        // Every character equal to a match passed through CommonUtils.delHTMLTag gets the font,
        // not only the matched spot: if a match reduces to "A", each "A" in the text is styled. A
        // match that reduces to more than one character never equals a single character and styles
        // nothing.
        for (int i = 0; i < spannableString.length(); i++) {
            char item = spannableString.charAt(i);
            for (String listItem : fontList) {
                if (String.valueOf(item).equals(CommonUtils.delHTMLTag(listItem))) {
                    // The font2 name is tested first because any string containing it also
                    // contains the shorter name; in the other order those matches would get the
                    // first font too.
                    if (listItem.contains(HZXY_SHUSONGFONT2)) {
                        setSpan(spannableString, i, HZXY_SHUSONGFONT2.toUpperCase());
                    } else if (listItem.contains(HZXY_SHUSONGFONT)) {
                        setSpan(spannableString, i, HZXY_SHUSONGFONT.toUpperCase());
                    }
                }
            }
        }
        return spannableString;
    }

    private static void setSpan(SpannableString spannableString,int index,String fontName){
        // The name arrives upper-cased, e.g. HZXY-SHUSONGFONT is looked up in the cache and, if
        // absent, loaded from webapp/assets/HZXY-SHUSONGFONT.ttf.
        DicFont dicFont = INSTANCE().getDicFont(fontName, getTypeFacePath(fontName));
        // The span covers only the character at index; without a loaded font that character is
        // left unstyled.
        if (dicFont != null && dicFont.getFont() != null) {
            //设置字体效果
            spannableString.setSpan(
                    new DictTypefaceSpan(dicFont.getFont()),
                    index, index + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
    }

    public static String getTypeFacePath(String typeName) {
        if (!TextUtils.isEmpty(typeName)) {
            // A null or empty name gives an empty path.
            return "webapp/assets/" + typeName + ".ttf";
        } else {
            return "";
        }

    }
}
