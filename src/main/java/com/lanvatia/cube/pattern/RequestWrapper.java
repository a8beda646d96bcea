/*
 * Pairs a core type with the score request built for it, so callers can add custom parameters and
 * then serialize the request as JSON. The String and RefText constructors map the core type's
 * value to a concrete ScoreParam type, the ScoreParam constructor takes a ready request, and
 * setRequest can replace it later. Serialization and extensions go straight to that request;
 * coreType and refText are kept beside it but do not enter toJsonObject.
 */
package com.lanvatia.cube.pattern;

import com.lanvatia.core.CoreType;
import com.lanvatia.cube.param.request.CnPredRaw;
import com.lanvatia.cube.param.request.CnPredScore;
import com.lanvatia.cube.param.request.CnRecRaw;
import com.lanvatia.cube.param.request.CnRecscoreRaw;
import com.lanvatia.cube.param.request.CnSentRaw;
import com.lanvatia.cube.param.request.CnSentRawNew;
import com.lanvatia.cube.param.request.CnSentRec;
import com.lanvatia.cube.param.request.CnSentRecscore;
import com.lanvatia.cube.param.request.CnSentScore;
import com.lanvatia.cube.param.request.CnSentSynth;
import com.lanvatia.cube.param.request.CnWordRaw;
import com.lanvatia.cube.param.request.CnWordRawNew;
import com.lanvatia.cube.param.request.CnWordScore;
import com.lanvatia.cube.param.request.EnAsrRec;
import com.lanvatia.cube.param.request.EnCommCont;
import com.lanvatia.cube.param.request.EnOseyScore;
import com.lanvatia.cube.param.request.EnPictScore;
import com.lanvatia.cube.param.request.EnPqanScore;
import com.lanvatia.cube.param.request.EnPredScore;
import com.lanvatia.cube.param.request.EnPrtlScore;
import com.lanvatia.cube.param.request.EnPrtlexScore;
import com.lanvatia.cube.param.request.EnQ3a5Score;
import com.lanvatia.cube.param.request.EnScneScore;
import com.lanvatia.cube.param.request.EnScneexScore;
import com.lanvatia.cube.param.request.EnSentChild;
import com.lanvatia.cube.param.request.EnSentPron;
import com.lanvatia.cube.param.request.EnSentRec;
import com.lanvatia.cube.param.request.EnSentRecscore;
import com.lanvatia.cube.param.request.EnSentScore;
import com.lanvatia.cube.param.request.EnSentSynth;
import com.lanvatia.cube.param.request.EnStrnScore;
import com.lanvatia.cube.param.request.EnWordChild;
import com.lanvatia.cube.param.request.EnWordPron;
import com.lanvatia.cube.param.request.EnWordScore;
import com.lanvatia.cube.param.request.ScoreParam;

import org.json.JSONObject;

public class RequestWrapper {

    /**
     * Only stored and returned; changing it later with setCoreType does not rebuild request.
     */
    private CoreType coreType;
    /**
     * Null when a constructor's switch found no match, until setRequest supplies one.
     */
    private ScoreParam request;
    private String refText;

    /**
     * Covers the values 176 to 184, 192 to 201, 210 to 216 and 232; the values 225 to 231 are
     * handled only by the RefText constructor.
     */
    public RequestWrapper(CoreType coreType, String refText) {
        this.coreType = coreType;
        // selects the request type by the core type's numeric value
        switch (coreType.getValue()) {
            // For example, 192 builds an EnWordScore from the plain text here, while the RefText
            // constructor builds the same type from a RefText.
            case 176:
                this.request = new EnWordChild(refText);
                break;
            case 177:
                this.request = new EnSentChild(refText);
                break;
            case 178:
                this.request = new CnSentRawNew(refText);
                break;
            case 179:
                this.request = new CnWordRawNew(refText);
                break;
            case 180:
                this.request = new EnAsrRec(refText);
                break;
            case 181:
                this.request = new EnWordPron(refText);
                break;
            case 182:
                this.request = new EnScneexScore(refText);
                break;
            case 183:
                this.request = new CnPredRaw(refText);
                break;
            case 184:
                this.request = new CnPredScore(refText);
                break;
            case 192:
                this.request = new EnWordScore(refText);
                break;
            case 193:
                this.request = new EnSentScore(refText);
                break;
            case 194:
                this.request = new EnPredScore(refText);
                break;
            case 195:
                this.request = new CnWordScore(refText);
                break;
            case 196:
                this.request = new CnSentScore(refText);
                break;
            case 197:
                this.request = new EnSentRec(refText);
                break;
            case 198:
                this.request = new EnSentRecscore(refText);
                break;
            case 199:
                this.request = new EnCommCont(refText);
                break;
            case 200:
                this.request = new CnSentRec(refText);
                break;
            case 201:
                this.request = new EnSentPron(refText);
                break;
            case 210:
                this.request = new CnRecscoreRaw(refText);
                break;
            case 211:
                this.request = new CnRecRaw(refText);
                break;
            case 212:
                this.request = new CnSentRecscore(refText);
                break;
            case 213:
                this.request = new EnSentSynth(refText);
                break;
            case 214:
                this.request = new CnSentSynth(refText);
                break;
            case 215:
                this.request = new CnWordRaw(refText);
                break;
            case 216:
                this.request = new CnSentRaw(refText);
                break;
            case 232:
                this.request = new EnPrtlexScore(refText);
                break;
            // Any other value leaves request null, so appendRequest and toJsonObject throw
            // NullPointerException until setRequest is called.
            default:
                break;
        }
    }

    /**
     * Uses the given request as it is, with no check that it fits the core type; this is the way
     * in for core types that neither switch handles.
     */
    public RequestWrapper(CoreType coreType, ScoreParam request) {
        this.coreType = coreType;
        this.request = request;
    }

    /**
     * Covers 176 to 179, 181 to 183, 192, 193, 201, 215, 216 and 225 to 232; the values 180, 184,
     * 194 to 200 and 210 to 214 are handled only by the String constructor.
     */
    public RequestWrapper(CoreType coreType, RefText param) {
        this.coreType = coreType;
        // selects the request type by the core type's numeric value
        switch (coreType.getValue()) {
            case 176:
                this.request = new EnWordChild(param);
                break;
            case 177:
                this.request = new EnSentChild(param);
                break;
            case 178:
                this.request = new CnSentRawNew(param);
                break;
            case 179:
                this.request = new CnWordRawNew(param);
                break;
            case 181:
                this.request = new EnWordPron(param);
                break;
            case 182:
                this.request = new EnScneexScore(param);
                break;
            case 183:
                this.request = new CnPredRaw(param);
                break;
            case 192:
                this.request = new EnWordScore(param);
                break;
            case 193:
                this.request = new EnSentScore(param);
                break;
            case 201:
                this.request = new EnSentPron(param);
                break;
            case 215:
                this.request = new CnWordRaw(param);
                break;
            case 216:
                this.request = new CnSentRaw(param);
                break;
            case 225:
                this.request = new EnStrnScore(param);
                break;
            case 226:
                this.request = new EnScneScore(param);
                break;
            case 227:
                this.request = new EnPqanScore(param);
                break;
            case 228:
                this.request = new EnQ3a5Score(param);
                break;
            case 229:
                this.request = new EnOseyScore(param);
                break;
            case 230:
                this.request = new EnPictScore(param);
                break;
            case 231:
                this.request = new EnPrtlScore(param);
                break;
            case 232:
                this.request = new EnPrtlexScore(param);
                break;
            // As in the String constructor, an unmatched value leaves request null.
            default:
                break;
        }
    }

    /**
     * Returns the live object, so changes made through it show up in toJsonObject.
     */
    public ScoreParam getRequest() {
        return request;
    }

    public void setRequest(ScoreParam request) {
        this.request = request;
    }

    /**
     * 自定义参数添加
     *
     * @param key   自定义参数key
     * @param param 自定义参数param
     */
    public void appendRequest(String key, Object param) {
        // Extensions land on whichever request is current, so a later setRequest replaces them
        // along with the request.
        this.request.addExtension(key, param);
    }

    public CoreType getCoreType() {
        return coreType;
    }

    public void setCoreType(CoreType coreType) {
        this.coreType = coreType;
    }

    /**
     * Kept only on the wrapper; it is neither passed to the request nor written by toJsonObject.
     */
    public void setRefText(String refText) {
        this.refText = refText;
    }

    public String getRefText() {
        return this.refText;
    }

    /**
     * Returns the wrapped request's own JSON unchanged, so coreType is not added here; with a null
     * request this throws NullPointerException.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = null;
        jsonObject = request.toJsonObject();
        return jsonObject;
    }
}
