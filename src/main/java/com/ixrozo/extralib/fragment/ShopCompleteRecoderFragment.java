/*
 * Lists completion records from RecordRepository in a pull-to-refresh list, showing an empty-state
 * text when no record with a shop remains. The layout is inflated and filled once in createView,
 * and only then is the refresh listener attached. markLoading sets the loading flag;
 * onRequestFinished acts only while it is set, completing the refresh and then either toasting a
 * non-empty message or reloading the records.
 */
package com.ixrozo.extralib.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrozo.extralib.ResIds;
import com.ixrozo.extralib.ResLayouts;
import com.ixrozo.extralib.ResStrings;
import com.ixrozo.extralib.actvity.BaseActivity;
import com.ixrozo.extralib.actvity.RequestCallback;
import com.ixrozo.extralib.adapter.CompleteRecordAdapter;
import com.ixrozo.extralib.data.RecordRepository;
import com.ixrozo.extralib.model.CompleteRecord;
import com.ixrozo.extralib.view.pull.OnRefreshListener;
import com.ixrozo.extralib.view.pull.PullToRefreshListView;

import java.util.List;

public class ShopCompleteRecoderFragment extends BaseFragment implements
		RequestCallback {

	private PullToRefreshListView listView;
	private TextView emptyView;
	boolean loading = false;
	private OnRefreshListener refreshListener = new CompleteRecordRefreshListener(
			this);

	private void refreshList() {
		List recoders = RecordRepository.getCompleteRecoders();
		// Iterates from the end so remove(i) never skips an element; entries without a shop are
		// filtered out.
		for (int i = recoders.size() - 1; i >= 0; --i) {
			if (((CompleteRecord) recoders.get(i)).getShop() == null) {
				recoders.remove(i);
			}
		}
		if (recoders != null) {
			listView.setListAdapter(new CompleteRecordAdapter(getActivity(), recoders));
			if (recoders.isEmpty()) {
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setText(ResStrings.empty_complete_recoder);
			} else {
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	static void markLoading(ShopCompleteRecoderFragment fragment) {
		fragment.loading = true;
	}

	@SuppressLint("InflateParams")
	@Override
	protected final View createView(LayoutInflater inflater) {
		View view = inflater.inflate(ResLayouts.fragment_shop_complete_recoder, null);
		listView = (PullToRefreshListView) view.findViewById(ResIds.pull_list);
		emptyView = (TextView) view.findViewById(ResIds.empty_text);
		refreshList();
		listView.setRefreshListener(refreshListener);
		return view;
	}

	@Override
	public final void onRequestFinished(String message) {
		// Reset before anything else so a repeated callback for one refresh has no effect.
		if (loading) {
			loading = false;
			listView.completeRefresh();
			if (!TextUtils.isEmpty(message)) {
				// A failed toast, for example when the host activity is not a BaseActivity, is
				// swallowed so the callback still returns normally.
				try {
					((BaseActivity) getActivity()).showToast(message);
				} catch (Exception localException) {
				}
			} else {
				refreshList();
			}
		}
	}
}
