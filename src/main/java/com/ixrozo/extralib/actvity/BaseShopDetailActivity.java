package com.ixrozo.extralib.actvity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.model.Address;
import com.ixrozo.extralib.model.Shop;
import com.ixrozo.extralib.view.BannerView;

/**
 * Product detail page; it requires a Serializable "shop" extra, and buying needs a saved address.
 */
public abstract class BaseShopDetailActivity extends BaseActivity {

	private BannerView banner;

	private TextView nameText, priceText, originalPriceText, discountText, addressText;

	View addAddressView, contactView, buyView;

	Shop shop;

	Address address;

	private View.OnClickListener clickListener = new ShopDetailClickListener(this);

	protected abstract Class getPayActivity();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResLayouts.activity_shop_detail);

		banner = (BannerView) findViewById(ResIds.banner);
		nameText = (TextView) findViewById(ResIds.shop_name);
		priceText = (TextView) findViewById(ResIds.shop_price);
		originalPriceText = (TextView) findViewById(ResIds.original_price);
		discountText = (TextView) findViewById(ResIds.discount_price);
		addressText = (TextView) findViewById(ResIds.address);
		addAddressView = findViewById(ResIds.add_address);
		contactView = findViewById(ResIds.action_button);
		buyView = findViewById(ResIds.buy);

		setTitle(ResStrings.shop_detail_title);

		// Fails fast with a clear message instead of a later null dereference on shop.
		if (!getIntent().hasExtra("shop")) {
			throw new NullPointerException("进入商品详情页面，请传递参数，见此类KEY_SHOP");
		}

		shop = (Shop) getIntent().getSerializableExtra("shop");

		nameText.setText(shop.getName());
		priceText.setText(shop.getPriceDesc());
		originalPriceText.setText(getString(ResStrings.price_format, shop.getOriginalPrice()));
		discountText.setText(getString(ResStrings.price_format, shop.getDiscountPrice()));
		banner.setData(shop.getImages());

		// A sold-out item hides address and buy controls here, and onResume leaves them hidden.
		if (shop.isSoldOut()) {
			addAddressView.setVisibility(View.GONE);
			addressText.setVisibility(View.GONE);
			buyView.setVisibility(View.GONE);
		}

		addAddressView.setOnClickListener(clickListener);
		contactView.setOnClickListener(clickListener);
		buyView.setOnClickListener(clickListener);
	}

	@Override
	protected void onResume() {
		// Re-read on every resume so an address saved on another screen shows up when the user
		// returns.
		if (!shop.isSoldOut()) {
			boolean hasAddress = false;
			address = Address.getSaved();
			if (address != null) {
				hasAddress = true;
			}
			addAddressView.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
			addressText.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
			buyView.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
			if (hasAddress) {
				// The detail and zip values are concatenated into one format argument, so the
				// format needs four placeholders.
				addressText.setText(getString(ResStrings.address_format, address.getName(), address.getPhone(), address.getDetail() + address.getZip(), address.getStreet()));
			}
		}
		super.onResume();
	}
}
