/*
 * Wraps one row of an order's comment page around an inflated layout. The constructor caches the
 * child views and registers itself as the click listener of the comment tag. updateView stores the
 * order id and goods and restyles the tag, and onClick uses those stored values to open either the
 * comment form or the comment list. updateView must run before the tag is clicked, since onClick
 * reads orderGoodsInfo.
 */
package com.nd.android.store.view.itemview;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.store.R;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.view.activity.CommentActivity;
import com.nd.android.store.view.activity.CommentsListActivity;
import com.nd.android.storesdk.bean.order.OrderGoodsInfo;
import com.nd.smartcan.content.CsManager;

/**
 * 订单评论的商品显示项
 */
public class OrderCommentItem implements View.OnClickListener {
    private ViewGroup root; //根视图
    private ImageView goodsIcon; //商品图
    private TextView goodsName; //商品名称
    private TextView goodsParam; //商品的属性
    private TextView comment; //评论
    private Activity activity;
    private OrderGoodsInfo orderGoodsInfo;
    private String orderId; //订单ID

    public OrderCommentItem(final Activity activity) {
        this.activity = activity;
        //加载根控件
        root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.store_order_comment_item, null);
        goodsIcon = (ImageView) root.findViewById(R.id.iv_store_goods_icon);
        goodsName = (TextView) root.findViewById(R.id.tv_store_goods_name);
        goodsParam = (TextView) root.findViewById(R.id.tv_store_goods_param);
        comment = (TextView) root.findViewById(R.id.tv_store_comment);
        // Only the comment tag is wired to this listener, which is why onClick checks just that
        // view.
        comment.setOnClickListener(this);
    }

    /**
     * @return 根显示
     */
    public ViewGroup getRoot() {
        return root;
    }

    /**
     * @return 获取当前显示所对应的OrderGoodsInfo对象
     */
    public OrderGoodsInfo getOrderGoodsInfo() {
        return orderGoodsInfo;
    }

    /**
     * 更新
     *
     * @param orderId        当前订单的ID
     * @param orderGoodsInfo 当前商品信息
     */
    public void updateView(String orderId, final OrderGoodsInfo orderGoodsInfo) {
        //保存对应的有用数据
        this.orderGoodsInfo = orderGoodsInfo;
        // Both values are kept for onClick; the data shown in the views is never read back.
        this.orderId = orderId;
        //更新视图显示
        OrderDisplayUtils.displayImage2(activity, orderGoodsInfo.getThumbnail()
                , CsManager.CS_FILE_SIZE.SIZE_320, goodsIcon);
        goodsName.setText(orderGoodsInfo.getGoodsName());
        goodsParam.setText(orderGoodsInfo.getGoodsAttribute());

        // A commentFlag of 1 styles the tag as a write-comment action; any other value styles it
        // as a view button.
        if (orderGoodsInfo.getCommentFlag() == 1) {
            comment.setText(R.string.store_comment);
            comment.setBackgroundResource(R.drawable.store_shopcart_voucher_tag_bg);
            comment.setTextColor(activity.getResources().getColor(R.color.store_order_comment_blue_text_color));

        } else {
            comment.setText(R.string.store_order_commnent_list_item_look);
            comment.setBackgroundResource(R.drawable.store_selector_common_round_btn_bg);
            comment.setTextColor(activity.getResources().getColor(R.color.store_textColorPrimary));
        }
    }

    @Override
    public void onClick(View v) {
        //唯一的点击控件是评论标签
        if (v == comment) {
            //commentFlag为1时可发表评论，否则查看评论
            if (orderGoodsInfo.getCommentFlag() == 1) {
                // Opens the comment form with the stored order id and goods; any other flag opens
                // the comment list for the goods id.
                CommentActivity.start(activity, orderId, orderGoodsInfo);
            } else {
                //查看评论列表
                CommentsListActivity.start(activity, orderGoodsInfo.getGoodsId());
            }
        }
    }
}
