/*
 * Demo screen for the prompt dialogs offered through mmdialog, plus a list selection dialog.
 * onCreate wires one button per dialog kind: warning, loading, success, error, info, custom icon,
 * two confirm alerts and an action sheet, with Toasts showing which dialog button was pressed. One
 * button opens no dialog and only changes the default builder's background alpha. select_ceng
 * opens a ListViewDialog of 16 mydialog_bean items. Because onCreate registers the activity with
 * EventBus, the handler at the end prints each mydialog_bean posted while it is registered.
 */
package com.syvovo;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.base.myBaseActivity;
import com.zenbenia.cc_nn_3m4k.R;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rennevia.myTools.print;
import rennevia.select_ceng.ListViewDialog;
import rennevia.select_ceng.mydialog_bean;

public class mmz_alertCeng extends myBaseActivity {
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmz_alertceng);

        //注册eventBus
        register_event_bus();

        // context is set before any listener can fire, so every Toast below gets the activity.
        context=this;

        // A single warning prompt with no buttons.
        findViewById(R.id.main_start).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showWarn("注意");
            }
        });

        // Starts a loading prompt with the given text.
        findViewById(R.id.main_loading).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showLoading("正在登录");
                //正在登录
            }
        });

        // The success, error and info prompts below differ only in kind and text.
        findViewById(R.id.main_success).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showSuccess("登陆成功");
                //登陆成功
            }
        });

        findViewById(R.id.main_fail).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showError("登录失败");
                //登录失败
            }
        });

        // Confirm alert whose cancel button has a null listener; the OK button toasts its own
        // label, so pressing it shows 确定.
        findViewById(R.id.main_warn222).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PromptButton okButton =new PromptButton("确定", new PromptButtonListener()
                {
                    @Override
                    public void onClick(PromptButton button)
                    {
                        Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
                // The delayed-click flag is set before the alert is shown, as the later demo also
                // does.
                okButton.setDelyClick(true);
                mmdialog.showWarnAlert("你确定要操作吗?",new PromptButton("取消", null), okButton);
            }
        });


        // Same confirm alert, but here cancel also toasts its label, and the OK button gets its
        // own colours.
        findViewById(R.id.main_warn).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //回调写在里面，PromptDialog初始化调用setDelyClick就可以点击后不关闭对话框：
                PromptButton okButton =new PromptButton("确定", new PromptButtonListener()
                {
                    @Override
                    public void onClick(PromptButton button)
                    {
                        Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
                    }
                });
                // The text colour and pressed-background colour are applied to the OK button only;
                // cancel keeps the defaults.
                okButton.setTextColor(Color.parseColor("#DAA520"));
                okButton.setFocusBacColor(Color.parseColor("#FAFAD2"));
                okButton.setDelyClick(true);
                //可设置不消关
                mmdialog.showWarnAlert("你确定要操作吗?",new PromptButton("取消", new PromptButtonListener()
                {
                    @Override
                    public void onClick(PromptButton button)
                    {
                        Toast.makeText(context, button.getText(), Toast.LENGTH_SHORT).show();
                    }
                }), okButton);
            }
        });


        // Info prompt with text only.
        findViewById(R.id.main_info).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showInfo("成功了");
            }
        });




        //--------------------------------------------------------------------------------------------------------------
        findViewById(R.id.main_system).setOnClickListener(new View.OnClickListener()
        {
            // Action sheet with an empty title string; the cancel button is passed apart from the
            // four options, and each option toasts its own label, e.g. 选项2.
            @Override
            public void onClick(View v)
            {
                //提前 item设置好就可以了
                PromptButton cancelButton =new PromptButton("取消", null);
                // The cancel colour is set before the button is passed in, since this is the only
                // point where it is configured.
                cancelButton.setTextColor(Color.parseColor("#0076ff"));

                mmdialog.showAlertSheet("", true,  cancelButton, new PromptButton("选项1", new PromptButtonListener()
                        {
                            @Override
                            public void onClick(PromptButton button)
                            {
                                Toast.makeText(context, "选项1", Toast.LENGTH_SHORT).show();
                            }
                        }),
                        new PromptButton("选项2", new PromptButtonListener()
                        {
                            @Override
                            public void onClick(PromptButton button)
                            {
                                Toast.makeText(context, "选项2", Toast.LENGTH_SHORT).show();
                            }
                        }),
                        new PromptButton("选项3", new PromptButtonListener()
                        {
                            @Override
                            public void onClick(PromptButton button)
                            {
                                Toast.makeText(context, "选项3", Toast.LENGTH_SHORT).show();
                            }
                        }),
                        new PromptButton("选项4", new PromptButtonListener()
                        {
                            @Override
                            public void onClick(PromptButton button)
                            {
                                Toast.makeText(context, "选项4", Toast.LENGTH_SHORT).show();
                            }
                        })
                );
            }
        });


        // Custom prompt that shows the launcher icon from R.mipmap with its text.
        findViewById(R.id.main_customer).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mmdialog.showCustom(R.mipmap.ic_launcher,"自定义图标的");
            }
        });

        // Unlike the other buttons, this one opens nothing; its click only sets the default
        // builder's backAlpha to 150.
        findViewById(R.id.main_ad).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                //修改背景遮罩透明度
                mmdialog.getDefaultBuilder().backAlpha(150);
            }
        });



        //------------------------------------------------------------------------------------------------------------------------


    }



    /**
     * Builds 16 items, with codes 0 through 15 and titles 标题0 through 标题15, and shows them in a
     * ListViewDialog.
     */
    public void select_ceng(View view){

        List<mydialog_bean> mydata = new ArrayList<>();
        // The inclusive bound i<=15 gives 16 entries, not 15.
        for(int i=0; i<=15; i++){
            mydialog_bean mydialog_bean=new mydialog_bean(i,"标题"+i);
            mydata.add(mydialog_bean);
        }


        // The dialog receives the activity context and the full list.
        ListViewDialog select_ceng = new ListViewDialog(context,mydata);
        select_ceng.show();

    }

    /**
     * EventBus calls this on the main thread for each posted mydialog_bean and only prints it: a
     * bean with code 3 and message 标题3 prints 接收普通：3__标题3.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void mmBusData_forListViewDialog(mydialog_bean data) {
        //接受普通：
        print.string("接收普通："+data.getCode()+"__"+data.getMessage());

    }
}
