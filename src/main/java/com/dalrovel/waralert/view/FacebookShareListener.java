/*
 * Listener passed to the session's a method from FacebookShareDialogView.share. Only the Bundle
 * overload acts, calling com.b.a.j.a with the session and the dialog's context, and the other
 * three callbacks are empty.
 */
package com.dalrovel.waralert.view;

import android.os.Bundle;

import com.dalrovel.waralert.app.AppBase;

final class FacebookShareListener implements com.b.a.d {

	final FacebookShareDialogView owner;
	
	FacebookShareListener( final FacebookShareDialogView owner ) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void a() {
		
	}

	@Override
	public final void a( final Bundle values ) {
		com.b.a.j.a(AppBase.getFacebook(),owner.getContext());
	}

	@Override
	public final void a( final com.b.a.a_2 error ) {
		
	}

	@Override
	public final void a( final com.b.a.e error ) {
		
	}

}
