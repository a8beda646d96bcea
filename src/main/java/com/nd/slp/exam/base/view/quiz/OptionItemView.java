/*
 * A selectable answer row for a quiz question: it inflates a layout holding an order checkbox, an
 * order letter, a result mark and rich-text content, and shows whether the option is chosen. The
 * nested Builder is the path used with a parent OptionItemGroup: it applies the mode, index,
 * listeners, HTML content, chosen state, enabled flag and mark visibility in that order. A click
 * on the inner option row first notifies the checked-change listener, then toggles the chosen
 * state and reports it to the parent group and the click listener. mMode decides the letter
 * labels, the checkbox background level and the chosen background.
 */
package com.nd.slp.exam.base.view.quiz;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.slp.exam.base.R;
import com.velsavan.android.rt.RichTextView;
import com.velsavan.android.rt.convert.style.ISpanGenerator;
import com.velsavan.android.rt.convert.tag.TLatex;

import java.util.ArrayList;
import java.util.List;

public class OptionItemView extends LinearLayout implements View.OnClickListener {

  /**
   * Set only by setMode; when true, setOptionItemViewId writes a letter label into mTvOrder.
   */
  private Boolean mShowAlpha;
  /**
   * Current chosen state; onClick flips it, and it drives the selected look of the three child
   * views.
   */
  private Boolean mChecked;
  private CheckBox mCbOrder;
  private TextView mTvOrder;
  private ImageView mIvResultMark;
  private SlpRichTextView mTvContent;
  private RichTextView.OnLatexClickListener mLatexClickListener;
  private RichTextView.OnImageClickListener mImageClickListener;
  /**
   * Stored instead of registered on this layout, because clicks arrive through mRlOption and
   * onClick forwards them here.
   */
  private View.OnClickListener mOnClickListener;
  private RelativeLayout mRlOption;
  private RelativeLayout mRlChoice;
  private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener;
  /**
   * Group told of each toggle; set only through the Builder path, so it stays null for views made
   * from XML or the public constructors.
   */
  private OptionItemGroup mParent;
  // 1 = single choice, 2 = multi choice, 3 = fill
  private int mMode = 1;
  /**
   * Index of this option, -1 until setOptionItemViewId runs; also sent as the checkbox tag to the
   * checked-change listener.
   */
  private int mOptionItemViewId = -1;

  public OptionItemView(Context context) {
    super(context);
    initView(context, R.layout.slp_opt_include_option_item);
  }

  public OptionItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView(context, R.layout.slp_opt_include_option_item);
  }

  public OptionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, R.layout.slp_opt_include_option_item);
  }

  /**
   * Used by Builder.build, which applies the rest of the setup right after construction.
   */
  private OptionItemView(Context context, OptionItemGroup parent, int layoutId) {
    super(context);
    mParent = parent;
    initView(context, layoutId);
  }

  /**
   * A layoutId of 0 falls back to the default option layout. The inflated views are attached to
   * this layout, so the lookups below search it, and only the option row gets a click listener,
   * which routes every click to onClick.
   */
  private void initView(Context context, final int layoutId) {
    int id = layoutId;
    if (id == 0) {
      id = R.layout.slp_opt_include_option_item;
    }
    final View rootView = LayoutInflater.from(context).inflate(id, this);

    mCbOrder = (CheckBox) rootView.findViewById(R.id.cb_option_order);
    mTvOrder = (TextView) rootView.findViewById(R.id.tv_option_order);
    mIvResultMark = (ImageView) rootView.findViewById(R.id.iv_option_result_mark);
    mTvContent = (SlpRichTextView) rootView.findViewById(R.id.tv_option_content);

    mRlOption = (RelativeLayout) rootView.findViewById(R.id.rl_option);
    mRlChoice = (RelativeLayout) rootView.findViewById(R.id.rl_choice);
    mRlOption.setOnClickListener(this);
    // setEnabled is overridden to touch only mRlOption, so this call has to come after mRlOption
    // is found.
    setEnabled(true);
    mTvContent.setTypeface(Typeface.MONOSPACE);
  }

  public int getOptionItemViewId() {
    return mOptionItemViewId;
  }

  private void setOptionItemViewPressed(boolean pressed) {
    mCbOrder.setPressed(pressed);
    mTvOrder.setPressed(pressed);
    mTvContent.setPressed(pressed);
  }

  /**
   * Order matters: the checked-change listener gets the checkbox, tagged with this option's id and
   * always with the value true, before the state flips; the parent group then receives the new
   * state, and the outer click listener goes last with this view as source.
   */
  @Override
  public void onClick(final View v) {

    if (mOnCheckedChangeListener != null) {
      mCbOrder.setTag(mOptionItemViewId);
      mOnCheckedChangeListener.onCheckedChanged(mCbOrder, true);
    }
    setOptionState(!mChecked);
    if (mParent != null) {
      mParent.setSelected(mOptionItemViewId, mChecked);
    }
    if (mOnClickListener != null) {
      mOnClickListener.onClick(this);
    }

  }

  /**
   * Does not call super, so the listener never attaches to this LinearLayout itself and fires only
   * from onClick.
   */
  @Override
  public void setOnClickListener(final OnClickListener l) {
    mOnClickListener = l;
  }

  public void setOnCheckedChangeListener(
      final CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
    mOnCheckedChangeListener = onCheckedChangeListener;
  }

  public void setLatexClickListener(
      final RichTextView.OnLatexClickListener latexClickListener) {
    mLatexClickListener = latexClickListener;
  }

  public void setmImageClickListener(
      final RichTextView.OnImageClickListener imageClickListener) {
    mImageClickListener = imageClickListener;
  }

  /**
   * Letters count from A: id 0 gives 'A' (0 + 65) and id 2 gives 'C'. setMode must have run first
   * because this reads mShowAlpha; in mode 3 the label text is left as it is.
   */
  public void setOptionItemViewId(final int optionItemViewId) {
    mOptionItemViewId = optionItemViewId;
    if (mShowAlpha) {
      mTvOrder.setText(String.valueOf((char) (optionItemViewId + 65)));
    }
  }

  /**
   * Marks the three child views selected so their state drawables can change, then redraws the
   * choice background.
   */
  public void setOptionState(final boolean checked) {
    mChecked = checked;
    mCbOrder.setSelected(mChecked);
    mTvOrder.setSelected(mChecked);
    mTvContent.setSelected(mChecked);
    invalidateBg();
  }

  /**
   * A chosen option gets the single-choice shape in mode 1, the multi-choice shape in mode 2 and
   * no background in mode 3; an unchosen option always has its background cleared, while a chosen
   * one in any other mode keeps whatever it had.
   */
  private void invalidateBg() {
    if (mChecked) {
      switch (mMode) {
        case 1:
          mRlChoice.setBackgroundResource(R.drawable.slp_shape_single_choice_checked);
          break;
        case 2:
          mRlChoice.setBackgroundResource(R.drawable.slp_shape_multi_choice_checked);
          break;
        case 3:
          mRlChoice.setBackground(null);
          break;
        default:
          break;
      }
    } else {
      mRlChoice.setBackground(null);
    }
  }

  public boolean getOptionState() {
    return mChecked;
  }

  public void setRemarkShow(final boolean startShow) {
    mIvResultMark.setVisibility(startShow ? View.VISIBLE : View.GONE);
  }

  /**
   * Only the option row is enabled or disabled; since clicks reach onClick only through that row,
   * a disabled row stops toggling.
   */
  @Override
  public void setEnabled(final boolean enabled) {
    mRlOption.setEnabled(enabled);
  }

  /**
   * Mode 1 shows letters with background level 0, mode 2 shows letters with level 2, mode 3 hides
   * letters with level 1. Other values change only mMode. The checkbox must have a background
   * drawable.
   */
  private void setMode(final int mode) {
    mMode = mode;
    switch (mMode) {
      case 1:
        mShowAlpha = true;
        mCbOrder.getBackground().setLevel(0);
        break;
      case 2:
        mShowAlpha = true;
        mCbOrder.getBackground().setLevel(2);
        break;
      case 3:
        mShowAlpha = false;
        mCbOrder.getBackground().setLevel(1);
        break;
      default:
        break;
    }
  }

  /**
   * Builds the rich-text config with the LaTeX tag converters and the stored latex and image
   * listeners, so those listeners must be set before this runs, as Builder.build does.
   */
  private void setOptionContent(final String optionContent) {
    mTvContent.setHtmlFromString(new RichTextView.Config.Builder().setHtml(optionContent)
            .setCustomTagConverters(new TLatex(TLatex.CONVERTER_$_BRACE, TLatex.CONVERTER_$$)).setOnLatexClickListener(mLatexClickListener)
            .setImageClickListener(mImageClickListener)
            .setCustomClassStyle(new ISpanGenerator() {
                                   @Override
                                   public List<Object> gen(final String tagName, final String clsAttr) {
                                     List<Object> list = new ArrayList<>();
                                     switch (clsAttr) {
                                       case SlpRichTextView.SPAN_CLASS_DOT:
                                         list.add(new UnderDotSpan(getResources()));
                                         break;
                                       case SlpRichTextView.SPAN_CLASS_WAVE:
                                         list.add(new UnderWaveSpan(getResources()));
                                         break;
                                       default:
                                         break;
                                     }
                                     return list;
                                   }
                                 }
            ).build());
  }

  /**
   * Only mode 2 counts as multiple choice; mode 1, mode 3 and any unknown value are treated as
   * single choice.
   */
  public static boolean isSingleByMode(int mode) {
    switch (mode) {
      case 1:
        return true;
      case 2:
        return false;
      default:
        return true;
    }
  }

  /**
   * Collects settings for one option. Unset fields keep Java defaults (0, false, null), so a view
   * built without setEnabled(true) ends up disabled.
   */
  static class Builder {

    Context context;
    OptionItemGroup parent;
    private int layoutId;
    private int mode;
    private int index;
    private String content;
    private boolean selected;
    private boolean enabled;
    private boolean remarkShowed;
    private View.OnClickListener onClickListener;
    private RichTextView.OnLatexClickListener latexClickListener;
    private RichTextView.OnImageClickListener mImageClickListener;

    public Builder(final Context context, OptionItemGroup parent, int layoutId) {
      this.context = context;
      this.parent = parent;
      this.layoutId = layoutId;
    }

    public Builder setmImageClickListener(
        final RichTextView.OnImageClickListener imageClickListener) {
      mImageClickListener = imageClickListener;
      return this;
    }

    public Builder setMode(final int mode) {
      this.mode = mode;
      return this;
    }

    public Builder setIndex(final int index) {
      this.index = index;
      return this;
    }

    public Builder setContent(final String content) {
      this.content = content;
      return this;
    }

    public Builder setSelected(final boolean selected) {
      this.selected = selected;
      return this;
    }

    public Builder setEnabled(final boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public Builder setOnClickListener(final View.OnClickListener onClickListener) {
      this.onClickListener = onClickListener;
      return this;
    }

    public Builder setLatexClickListener(
        final RichTextView.OnLatexClickListener latexClickListener) {
      this.latexClickListener = latexClickListener;
      return this;
    }

    public Builder setRemarkShowed(final boolean remarkShowed) {
      this.remarkShowed = remarkShowed;
      return this;
    }

    /**
     * Steps run in a fixed order: setMode comes first because setOptionItemViewId reads the label
     * flag and setOptionState reads the mode, and both listeners are set before setOptionContent,
     * which puts them into the text config.
     */
    public OptionItemView build() {
      final OptionItemView mOptionItemView = new OptionItemView(context, parent, layoutId);
      mOptionItemView.setMode(mode);
      mOptionItemView.setOptionItemViewId(index);
      mOptionItemView.setOnClickListener(onClickListener);
      mOptionItemView.setLatexClickListener(latexClickListener);
      mOptionItemView.setmImageClickListener(mImageClickListener);
      mOptionItemView.setOptionContent(content);
      mOptionItemView.setOptionState(selected);
      mOptionItemView.setEnabled(enabled);
      mOptionItemView.setRemarkShow(remarkShowed);

      return mOptionItemView;
    }
  }
}
