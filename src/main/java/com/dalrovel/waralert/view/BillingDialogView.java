/*
 * Modal dialog base for billing. Its dismiss removes the view, clears the static pendingOrder and
 * closes the billing service when one is set.
 */
package com.dalrovel.waralert.view;

import com.dalrovel.common.util.DialogHelper;
import com.dalrovel.waralert.billing.BillingService;

import java.util.HashMap;

public final class BillingDialogView extends ModalDialogView {
	
	public static String pendingOrder;
	
	BillingService billing;
	
	private static HashMap cache = new HashMap();
	
	@Override
	public final void dismiss() {
		DialogHelper.dismiss(this);
		pendingOrder=null;
		if (billing!=null)
			billing.close();
	}
	
	protected BillingDialogView() {
		super(0, null);
	}
	
}
