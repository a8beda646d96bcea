/*
 * Lazily creates and caches one instance of each store SDK service implementation behind its
 * interface, handed out through the enum singleton INSTANCE. Each getter uses double-checked
 * locking: it reads a volatile field without a lock, then checks again inside a block synchronized
 * on that service's own AtomicBoolean, so each service is constructed at most once even when
 * several threads ask at the same time. The AtomicBoolean objects serve only as lock monitors;
 * their boolean values are never read or set. Once created, a service is never replaced, so every
 * later call returns the same object.
 */
package com.nd.android.storesdk;

import com.nd.android.storesdk.dao.ConfigService;
import com.nd.android.storesdk.service.IAddressService;
import com.nd.android.storesdk.service.IAfterSaleService;
import com.nd.android.storesdk.service.ICategoryService;
import com.nd.android.storesdk.service.IConfigService;
import com.nd.android.storesdk.service.IContactService;
import com.nd.android.storesdk.service.IDeliveryService;
import com.nd.android.storesdk.service.IGoodsService;
import com.nd.android.storesdk.service.IGoodsTagsService;
import com.nd.android.storesdk.service.ILogisticService;
import com.nd.android.storesdk.service.IOrderPrivacyService;
import com.nd.android.storesdk.service.IOrdersService;
import com.nd.android.storesdk.service.IPayService;
import com.nd.android.storesdk.service.IRemindListService;
import com.nd.android.storesdk.service.ISecondKillService;
import com.nd.android.storesdk.service.ISelfTakesService;
import com.nd.android.storesdk.service.IShoppingCartService;
import com.nd.android.storesdk.service.impl.AddressService;
import com.nd.android.storesdk.service.impl.AfterSaleService;
import com.nd.android.storesdk.service.impl.CategoryService;
import com.nd.android.storesdk.service.impl.ContactService;
import com.nd.android.storesdk.service.impl.DeliveryService;
import com.nd.android.storesdk.service.impl.GoodsService;
import com.nd.android.storesdk.service.impl.LogisticService;
import com.nd.android.storesdk.service.impl.OrderPrivacyService;
import com.nd.android.storesdk.service.impl.OrdersService;
import com.nd.android.storesdk.service.impl.PayService;
import com.nd.android.storesdk.service.impl.RemindListService;
import com.nd.android.storesdk.service.impl.SecondKillService;
import com.nd.android.storesdk.service.impl.SelfTakesService;
import com.nd.android.storesdk.service.impl.ShoppingCartService;
import com.nd.android.storesdk.service.impl.TagsService;

import java.util.concurrent.atomic.AtomicBoolean;

/***
 * 接口Service工厂
 */
public enum ServiceFactory {
    /**
     * The enum's single constant makes the factory, and with it every cached service, shared by
     * the whole process.
     */
    INSTANCE;

    //商品接口
    private volatile IGoodsService mIGoodsService;
    //订单接口
    private volatile IOrdersService mIOrdersService;
    //支付接口
    private volatile IPayService mIPayService;
    //收货地址接口
    private volatile IAddressService mIAddressService;
    // 分类接口
    private volatile ICategoryService mICategoryService;
    // 送货方式
    private volatile IDeliveryService mIDeliveryService;
    // 购物车
    private volatile IShoppingCartService mIShoppingCartService;
    // 商品属性标签
    private volatile IGoodsTagsService mIGoodsTagsService;
    // 提货人信息标签
    private volatile IContactService mIContactsService;
    // 自提点接口
    private volatile ISelfTakesService mISelfTakesService;
    //售后接口
    private volatile IAfterSaleService mIAfterSaleService;
    //物流
    private volatile ILogisticService mLogisticService;
    //订单保密
    private volatile IOrderPrivacyService mOrderPrivacyService;
    //配置
    private volatile IConfigService mConfigService;
	//到货提醒
	private volatile IRemindListService mRemindListService;
    //秒杀
    private volatile ISecondKillService mSecondKillService;

    /**
     * Monitor for getGoodsService; because each service has its own lock, building one service
     * never blocks a thread that is creating a different one.
     */
    private final AtomicBoolean mGoodsFlag = new AtomicBoolean();
    private final AtomicBoolean mOrdersFlag = new AtomicBoolean();
    private final AtomicBoolean mPayFlag = new AtomicBoolean();
    private final AtomicBoolean mAddressFlag = new AtomicBoolean();
    private final AtomicBoolean mCategoryFlag = new AtomicBoolean();
    private final AtomicBoolean mDeliveryFlag = new AtomicBoolean();
    private final AtomicBoolean mShoppingCartFlag = new AtomicBoolean();
    private final AtomicBoolean mGoodsTagsFlag = new AtomicBoolean();
    /**
     * Guards the contacts service despite its name; each getter's synchronized statement, not the
     * field name, decides which monitor it uses.
     */
    private final AtomicBoolean mContactsTagsFlag = new AtomicBoolean();
    private final AtomicBoolean mSelfTakeFlag = new AtomicBoolean();
    private final AtomicBoolean mAfterSaleFlag = new AtomicBoolean();
    private final AtomicBoolean mOrderPrivacyFlag = new AtomicBoolean();
    private final AtomicBoolean mLogisticFlag = new AtomicBoolean();
	private final AtomicBoolean mRemindFlag = new AtomicBoolean();
	private final AtomicBoolean mSecondKillFlag = new AtomicBoolean();
    /**
     * Lock for getConfigService; like the other flags, only the object's identity matters.
     */
    private final AtomicBoolean mConfigFlag = new AtomicBoolean();


    /**
     * 商品接口
     */
    public IGoodsService getGoodsService() {
        // First check, without a lock: after initialization this is the only path taken, so later
        // calls cost one volatile read and no locking.
        if (mIGoodsService == null) {
            synchronized (mGoodsFlag) {
                // Second check under the lock: a thread that waited on the monitor finds the
                // instance another thread just stored and does not create a duplicate.
                if (mIGoodsService == null) {
                    // Writing to the volatile field publishes the fully constructed GoodsService;
                    // without volatile, another thread could see a non-null reference before
                    // construction finished.
                    mIGoodsService = new GoodsService();
                }
            }
        }

        return mIGoodsService;
    }

    /**
     * 订单接口
     */
    public IOrdersService getOrdersService() {
        // Same two-check pattern as getGoodsService, locked on mOrdersFlag.
        if (mIOrdersService == null) {
            synchronized (mOrdersFlag) {
                if (mIOrdersService == null) {
                    mIOrdersService = new OrdersService();
                }
            }
        }
        return mIOrdersService;
    }

    /**
     * 支付接口
     */
    public IPayService getPayService() {
        // Same pattern; this is the only assignment of mIPayService, so every caller shares one
        // PayService for the life of the process.
        if (mIPayService == null) {
            synchronized (mPayFlag) {
                if (mIPayService == null) {
                    mIPayService = new PayService();
                }
            }
        }
        return mIPayService;
    }

    /**
     * 收货地址接口
     */
    public IAddressService getAddressService() {
        // Address service, created once under mAddressFlag.
        if (mIAddressService == null) {
            synchronized (mAddressFlag){
                if (mIAddressService == null){
                    mIAddressService = new AddressService();
                }
            }
        }
        return mIAddressService;
    }

    /***
     * 分类接口
     */
    public ICategoryService getCategoryService() {
        // Category service, created once under mCategoryFlag.
        if (mICategoryService == null){
            synchronized (mCategoryFlag) {
                if (mICategoryService == null) {
                    mICategoryService = new CategoryService();
                }
            }
        }
        return mICategoryService;
    }

    public IDeliveryService getDeliveryService() {
        // Delivery service, created once under mDeliveryFlag.
        if (mIDeliveryService == null) {
            synchronized (mDeliveryFlag) {
                if (mIDeliveryService == null) {
                    mIDeliveryService = new DeliveryService();
                }
            }
        }
        return mIDeliveryService;
    }

	public IRemindListService getRemindService() {
		// Reminder service with its own lock, mRemindFlag; this getter is the only place the field
		// is assigned.
		if (mRemindListService == null){
			synchronized (mRemindFlag) {
				if (mRemindListService == null) {
					mRemindListService = new RemindListService();
				}
			}
		}
		return mRemindListService;
	}

	public ISecondKillService getSecondKillService() {
		// Seckill service, created once under mSecondKillFlag.
		if (mSecondKillService == null){
			synchronized (mSecondKillFlag) {
				if (mSecondKillService == null) {
					mSecondKillService = new SecondKillService();
				}
			}
		}
		return mSecondKillService;
	}



	public IShoppingCartService getShoppingCartService() {
        // Shopping cart service, created once under mShoppingCartFlag.
        if (mIShoppingCartService == null) {
            synchronized (mShoppingCartFlag) {
                if (mIShoppingCartService == null) {
                    mIShoppingCartService = new ShoppingCartService();
                }
            }
        }
        return mIShoppingCartService;
    }

    public IGoodsTagsService getGoodsTagsService() {
        if (mIGoodsTagsService == null) {
            synchronized (mGoodsTagsFlag) {
                // The goods tags interface is served by TagsService, created here on first use.
                if (mIGoodsTagsService == null) {
                    mIGoodsTagsService = new TagsService();
                }
            }
        }
        return mIGoodsTagsService;
    }

    public IContactService getContactsService() {
        if (mIContactsService == null) {
            synchronized (mContactsTagsFlag) {
                // Locks on mContactsTagsFlag, the monitor used for contacts.
                if (mIContactsService == null) {
                    mIContactsService = new ContactService();
                }
            }
        }
        return mIContactsService;
    }

    public ISelfTakesService getSelfTakeService(){
        // Self-pickup service, created once under mSelfTakeFlag.
        if (mISelfTakesService == null){
            synchronized (mSelfTakeFlag){
                if (mISelfTakesService == null){
                    mISelfTakesService = new SelfTakesService();
                }
            }
        }
        return mISelfTakesService;
    }

    public IAfterSaleService getAfterSaleService() {
        // After-sale service, created once under mAfterSaleFlag.
        if (mIAfterSaleService == null){
            synchronized (mAfterSaleFlag){
                if (mIAfterSaleService == null){
                    mIAfterSaleService = new AfterSaleService();
                }
            }
        }
        return mIAfterSaleService;
    }

    public IOrderPrivacyService getOrderPrivacyService() {
        // Order privacy service, created once under mOrderPrivacyFlag.
        if (mOrderPrivacyService == null){
            synchronized (mOrderPrivacyFlag){
                if (mOrderPrivacyService == null){
                    mOrderPrivacyService = new OrderPrivacyService();
                }
            }
        }
        return mOrderPrivacyService;
    }

    public ILogisticService getLogisticService() {
        // Logistics service, created once under mLogisticFlag.
        if (mLogisticService == null){
            synchronized (mLogisticFlag){
                if (mLogisticService == null){
                    mLogisticService = new LogisticService();
                }
            }
        }
        return mLogisticService;
    }

    public IConfigService getConfigService() {
        if (mConfigService == null){
            synchronized (mConfigFlag){
                // ConfigService comes from the dao package rather than service.impl, but it is
                // cached the same way as the others.
                if (mConfigService == null){
                    mConfigService = new ConfigService();
                }
            }
        }
        return mConfigService;
    }

}
