package com.dalrovel.waralert.billing;

/**
 * The Market in-app billing connection held by BillingDialogView.
 * No connection to the Market billing service is ever opened and no purchase
 * request is ever sent from here, so nothing is paid through it.
 */
public class BillingService {

	public void close() {
	}
}
