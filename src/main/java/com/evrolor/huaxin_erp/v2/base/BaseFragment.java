/*
 * Base fragment that can wrap its content layout with a title bar. onCreateView inflates the
 * subclass's layout. When the runtime class carries @TitleBar, it stacks a title bar view and that
 * content in one parent, wires the back and right buttons, and binds ButterKnife to the combined
 * view. Otherwise it binds and returns only the content. onViewCreated then registers the fragment
 * with the default EventBus and calls init and setOnClickListener in that order, and onDestroy
 * unregisters it.
 */
package com.evrolor.huaxin_erp.v2.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrolor.huaxin_erp.R;
import com.evrolor.huaxin_erp.v2.annotation.TitleBar;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragment extends SupportFragment {

    protected View vBack;
    protected TextView vTitle;
    protected TextView vRight;

    /** 为 true 时，@TitleBar 的返回按钮直接关闭 activity，而不是 pop 当前 fragment
     * */
    public boolean isvBackConstantClosepage =false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater,container);
        return view;
    }

    private View initView(LayoutInflater inflater,ViewGroup container) {
        // Inflated with no root, so it is attached to nothing here and only shows up if it is
        // returned as the fragment view.
        ViewGroup parentLayout = (ViewGroup) ViewGroup.inflate(getContext(),R.layout.layout_linear,null);

        // attachToRoot is false so both views can be added to parentLayout by hand, while
        // container still supplies their layout params.
        View titleBarView = inflater.inflate(R.layout.layout_titlebar,container,false);
        View contentView = inflater.inflate(getLayoutId(),container,false);
        // getClass() reads the annotation from the concrete subclass; getAnnotation only sees it
        // if the annotation is retained at runtime.
        TitleBar titleBar = getClass().getAnnotation(TitleBar.class);
        if(titleBar != null){
            // The title bar is added before the content, so it comes first among parentLayout's
            // children.
            parentLayout.addView(titleBarView);
            titleBarInit(titleBarView,titleBar);
            parentLayout.addView(contentView);

            // Binding against the parent lets subclass fields find views in either the title bar
            // or the content.
            ButterKnife.bind(this,parentLayout);

            return parentLayout;
        }else{
            // Without @TitleBar, the inflated title bar and parentLayout are dropped and only the
            // content is bound.
            ButterKnife.bind(this,contentView);
            return contentView;
        }
    }

    private void titleBarInit(View titleBarView,TitleBar titleBar){
        vBack = titleBarView.findViewById(R.id.vBack);
        vTitle = titleBarView.findViewById(R.id.vTitle);
        vRight = titleBarView.findViewById(R.id.vRight);
        if(!titleBar.canBack()){
            vBack.setVisibility(View.GONE);
        }
        vTitle.setText(titleBar.title());
        vRight.setText(titleBar.rightText());

        // The flag is read at click time, so setting isvBackConstantClosepage after creation still
        // takes effect.
        vBack.setOnClickListener(v -> {
            if(titleBar.finishActivity() || isvBackConstantClosepage){
                _mActivity.finish();
            }else{
                pop();
            }
        });

        vRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightOnClick();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views were already bound in onCreateView, so init and setOnClickListener can use
        // ButterKnife fields.
        registerEventBus();
        init();
        setOnClickListener();
    }

    /**
     * 初始化view
     */
    protected abstract void init();

    /**
     * 设置监听事件
     */
    protected void setOnClickListener(){

    }

    /**
     * titlebar 右边的文字的监听
     */
    protected void rightOnClick(){

    }

    /**
     * 获得布局 id
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 监听 event bus 的事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Object event){

    }

    /**
     * 注册 event bus
     */
    protected void registerEventBus(){
        // The isRegistered guard makes repeated calls harmless; BasePageFragment calls this a
        // second time after super.onViewCreated.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
