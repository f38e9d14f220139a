/*
 * Shows the activity_cclistviewcc layout and passes "APP" with the show_title view id to
 * myfunction.setView; the activity keeps no other logic or state.
 */
package com.branerex;

import android.content.Context;
import android.os.Bundle;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import rennevia.myConfig.myfunction;

public class cclistviewcc extends myBaseActivity {

	private Context context = this;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cclistviewcc);
		myfunction.setView(context,R.id.show_title,"APP");
	}
	

}
