package com.ixrozo.extralib.actvity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.data.ShopDataListener;
import com.ixrozo.extralib.model.Address;
import com.ixrozo.extralib.model.Shop;
import com.ixrozo.extralib.pay.PayListener;

/**
 * Payment page; it requires a "shop" extra, while "address" is optional and may be null.
 */
public abstract class BaseShopPayActivity extends BaseActivity {

	Shop shop;
	Address address;

	private TextView nameText, priceText;

	View payButton;

	private View addressButton;

	private View.OnClickListener clickListener = new ShopPayClickListener(this);

	ShopDataListener paymentListener = new ShopPayDataListener(this);

	PayListener payCallback = new ShopPayCallback(this);

	protected abstract void showProgress(String msg);

	protected abstract void dismissProgress();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null result intent, such as when the user backs out, is ignored; a non-null one must
		// carry a "pay_result" string, or the calls below throw.
		if (data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            // Matching ignores case; "cancel" and unknown values show nothing.
            if (result.equalsIgnoreCase("success")){
                showToast(ResStrings.pay_success);
            } else if (result.equalsIgnoreCase("fail")){
                showToast(ResStrings.pay_fail);
            } else if (result.equalsIgnoreCase("cancel")){
            }
        }
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_shop_pay);

		nameText = (TextView) findViewById(ResIds.shop_name);
		priceText = (TextView) findViewById(ResIds.shop_price);
		payButton = findViewById(ResIds.pay);
		addressButton = findViewById(ResIds.select_address);

		setTitle(ResStrings.shop_pay_title);

		if (!getIntent().hasExtra("shop")) {
			throw new NullPointerException("进入商品支付页必须传入商品对象");
		}

		shop = (Shop) getIntent().getSerializableExtra("shop");
		address = (Address) getIntent().getSerializableExtra("address");

		nameText.setText(shop.getName());
		// getPayPrice must return a CharSequence or a valid string resource id, since setText
		// accepts either.
		priceText.setText(shop.getPayPrice());

		payButton.setOnClickListener(clickListener);
		addressButton.setOnClickListener(clickListener);
	}

}
