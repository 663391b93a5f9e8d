package com.ixrozo.extralib.actvity;

/**
 * Concrete BaseShopDetailActivity that pays through ShopPayActivity.
 */
public class ShopDetailActivity extends BaseShopDetailActivity {
    @Override
    protected final Class getPayActivity() {
        // The base class launches this class for payment, so the detail screen opens ShopPayActivity.
        return ShopPayActivity.class;
    }
}
