/*
 * Lists the core types the engine accepts, each pairing a numeric code with the dotted type string
 * that getType and toString return. getCoreType turns a code back into a constant through an
 * explicit switch, not by scanning values(), so a new constant also needs a matching case there.
 * Declaration order does not follow the codes: en_asr_rec (180) comes after en_pred_score (194),
 * and en_scneex_exam (182) is last.
 */
package com.lanvatia.core;

public enum CoreType {

    en_word_child(176, "en.word.child"),
    en_sent_child(177, "en.sent.child"),
    en_word_pron(181, "en.word.pron"),
    cn_pred_raw(183, "cn.pred.raw"),
    cn_pred_score(184, "cn.pred.score"),
    en_word_score(192, "en.word.score"),
    en_sent_score(193, "en.sent.score"),
    /**
     * Named en_pred_score, but its string is "en.pred.exam", and that string is what getType and
     * toString report.
     */
    en_pred_score(194, "en.pred.exam"),
    en_asr_rec(180, "en.asr.rec"),
    cn_word_score(195, "cn.word.score"),
    cn_sent_score(196, "cn.sent.score"),
    cn_sent_rec(200, "cn.sent.rec"),
    cn_sent_recscore(212, "cn.sent.recscore"),
    cn_recscore_raw(210, "cn.recscore.raw"),
    cn_rec_raw(211, "cn.rec.raw"),
    en_sent_pron(201, "en.sent.pron"),
    en_sent_rec(197, "en.sent.rec"),
    en_sent_recscore(198, "en.sent.recscore"),
    en_comm_cont(199, "en.comm.cont"),
    /**
     * The words swap places in the string here: en_sent_syn maps to "en.syn.sent", and cn_sent_syn
     * maps to "cn.syn.sent".
     */
    en_sent_syn(213, "en.syn.sent"),
    cn_sent_syn(214, "cn.syn.sent"),
    cn_sent_raw_new(178, "cn.sent.raw.new"),
    cn_word_raw_new(179, "cn.word.raw.new"),
    cn_sent_raw(216, "cn.sent.raw"),
    cn_word_raw(215, "cn.word.raw"),
    en_strn_exam(225, "en.strn.exam"),
    en_scne_exam(226, "en.scne.exam"),
    en_pqan_exam(227, "en.pqan.exam"),
    en_q3a5_exam(228, "en.q3a5.exam"),
    en_oesy_exam(229, "en.oesy.exam"),
    en_pict_exam(230, "en.pict.exam"),
    en_prtl_exam(231, "en.prtl.exam"),
    en_prtlex_exam(232, "en.prtlex.exam"),
    en_scneex_exam(182, "en.scneex.exam");

    /**
     * No two constants share a code, and the switch in getCoreType relies on that; codes run from
     * 176 to 232, with gaps at 185-191, 202-209 and 217-224.
     */
    private int value;
    private String type;

    public int getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    CoreType(int val, String type) {
        this.value = val;
        this.type = type;
    }

    // unknown values fall back to en_word_score
    public static CoreType getCoreType(int coreType) {
        // Because the default returns the same constant as code 192, the result alone cannot tell
        // 192 from an unmapped code: getCoreType(190) and getCoreType(192) both give
        // en_word_score, while getCoreType(213) gives en_sent_syn.
        switch (coreType) {
            case 176:
                return en_word_child;
            case 177:
                return en_sent_child;
            case 178:
                return cn_sent_raw_new;
            case 179:
                return cn_word_raw_new;
            case 180:
                return en_asr_rec;
            case 181:
                return en_word_pron;
            case 182:
                return en_scneex_exam;
            case 183:
                return cn_pred_raw;
            case 184:
                return cn_pred_score;
            case 192:
                return en_word_score;
            case 193:
                return en_sent_score;
            case 194:
                return en_pred_score;
            case 195:
                return cn_word_score;
            case 196:
                return cn_sent_score;
            case 197:
                return en_sent_rec;
            case 198:
                return en_sent_recscore;
            case 199:
                return en_comm_cont;
            case 200:
                return cn_sent_rec;
            case 201:
                return en_sent_pron;
            case 210:
                return cn_recscore_raw;
            case 211:
                return cn_rec_raw;
            case 212:
                return cn_sent_recscore;
            case 213:
                return en_sent_syn;
            case 214:
                return cn_sent_syn;
            case 215:
                return cn_word_raw;
            case 216:
                return cn_sent_raw;
            case 225:
                return en_strn_exam;
            case 226:
                return en_scne_exam;
            case 227:
                return en_pqan_exam;
            case 228:
                return en_q3a5_exam;
            case 229:
                return en_oesy_exam;
            case 230:
                return en_pict_exam;
            case 231:
                return en_prtl_exam;
            case 232:
                return en_prtlex_exam;
            default:
                return en_word_score;
        }
    }

    @Override
    public String toString() {
        return type;
    }

}
