/*
 * Shows one editable row per map in a caller-owned list and writes every edit back into those
 * maps, so the list serves as the screen's model. Binding fills the labels and three inputs from
 * the map and then attaches fresh watchers. Editing the first input recomputes every row's
 * difference and percentage. Editing the second re-ranks all rows by score, and the third only
 * stores its text. The first two kinds of edit then call the host activity's buqaAdapterCreate.
 */
package com.adapter.submodule.market_manage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.activity.submodule.market_manage.bidmanage.bidsummary.MarketmanageBidsummaryFaqiActivity;
import com.zenbenia.cc_nn_3m4k.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MarketmanageBidsummaryFaqiBuqaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * The constructor replaces this empty list with the caller's list, which may be null; watchers
   * change those maps in place, so the caller sees every edit.
   */
  private List<HashMap<String, String>> dataList = new ArrayList<>();
  private Context mContext;
  private OnItemClickListener mItemClickListener;

  public MarketmanageBidsummaryFaqiBuqaAdapter(Context context, List<HashMap<String, String>> dataList) {
    this.dataList = dataList;
    this.mContext = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflating with a null root means the item layout's own root layout params are not applied
    // against the RecyclerView.
    View view = View.inflate(mContext, R.layout.item_marketmanage_bidsummary_faqibuqa, null);
    RecyclerView.ViewHolder holder = new MyHolder(view);
    return holder;
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    initView(holder, position);
  }

  @Override
  public int getItemCount() {
    // A null list yields zero rows, so initView never runs against it.
    return dataList == null ? 0 : dataList.size();
  }

  private void initView(RecyclerView.ViewHolder holder, int position) {
    MyHolder myHolder = (MyHolder) holder;
    myHolder.itemView.setTag(position);
    HashMap<String, String> item = dataList.get(position);
    String buqaDataA = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataAKeyname);
    String buqaDataB = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataBKeyname);
    String buqaDataC = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataCKeyname);
    String buqaDataD = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataDKeyname);
    String buqaDataE = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataEKeyname);
    String buqaDataDValue = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataDValueKeyname);
    String buqaDataDValueP = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataDValuePKeyname);
    String buqaDataSort = item.get(MarketmanageBidsummaryFaqiActivity.buqaDataSortKeyname);
    myHolder.tv1.setText(buqaDataA);
    myHolder.tv2.setText(buqaDataB);
    // Watchers are detached before setText so that filling a recycled view does not fire the
    // previous row's watcher, which would write this row's text into the old row's map and trigger
    // a recompute during binding.
    myHolder.et3.removeTextChangedListener(myHolder.et3Watcher);
    myHolder.et4.removeTextChangedListener(myHolder.et4Watcher);
    myHolder.et5.removeTextChangedListener(myHolder.et5Watcher);
    myHolder.et3.setText(buqaDataC);
    myHolder.et4.setText(buqaDataD);
    myHolder.et5.setText(buqaDataE);
    myHolder.tv_dValue.setText(buqaDataDValue);
    myHolder.tv_dValueP.setText(buqaDataDValueP);
    myHolder.tv_sort.setText(buqaDataSort);
    if (position == 0) {
      myHolder.ll3.setVisibility(View.VISIBLE);
    } else {
      myHolder.ll3.setVisibility(View.GONE);
    }
    // The watcher captures the position at bind time and is kept in the holder so the next bind
    // can remove it.
    myHolder.et3.addTextChangedListener(myHolder.et3Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This row's C is subtracted from every row's B, not from each row's own C.
        String buqaDataC = myHolder.et3.getText().toString();
        dataList.get(position).put(MarketmanageBidsummaryFaqiActivity.buqaDataCKeyname, buqaDataC);
        // Worked example: B of 120 and C of 100 store "20" and "20.0%".
        for (int i = 0; i < dataList.size(); i++) {
          String buqaDataB = dataList.get(i).get(MarketmanageBidsummaryFaqiActivity.buqaDataBKeyname);
          try {
            // Integer.valueOf throws on null, empty, non-integer or out-of-range text; the outer
            // catch then blanks the difference but leaves the row's previous percentage in place.
            Integer b = Integer.valueOf(buqaDataB) - Integer.valueOf(buqaDataC);
            dataList.get(i).put(MarketmanageBidsummaryFaqiActivity.buqaDataDValueKeyname, b + "");
            double v = Double.valueOf(b);
            double c1 = Integer.valueOf(buqaDataC);

            double a = v / c1 * 100;
            try {
              // Locale.US keeps '.' as the separator so Double.valueOf can parse the result;
              // "#.####" keeps at most four decimals, e.g. B 110 and C 30 give 266.666… and store
              // "266.6667%".
              DecimalFormat df = new DecimalFormat("#.####", DecimalFormatSymbols.getInstance(Locale.US));
              double buqaDataDValueP = Double.valueOf(df.format(a));
              dataList.get(i).put(MarketmanageBidsummaryFaqiActivity.buqaDataDValuePKeyname, buqaDataDValueP + "%");
            }catch (Exception e){
              dataList.get(i).put(MarketmanageBidsummaryFaqiActivity.buqaDataDValuePKeyname, "");
            }
          } catch (Exception e) {
            dataList.get(i).put(MarketmanageBidsummaryFaqiActivity.buqaDataDValueKeyname, "");
          }
        }
        ((MarketmanageBidsummaryFaqiActivity)mContext).buqaAdapterCreate();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    myHolder.et4.addTextChangedListener(myHolder.et4Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String buqaDataD = myHolder.et4.getText().toString();
        try {
          // A value over 50 makes Integer.valueOf("") throw, so the catch stores "50"; non-integer
          // text also stores "50". Typing 75 therefore stores "50" while the field still shows 75.
          // Empty text is stored as-is.
          if(!TextUtils.isEmpty(buqaDataD) && Integer.valueOf(buqaDataD) > 50){
            buqaDataD = Integer.valueOf("").toString();
          }
        }catch (Exception e){
          buqaDataD = "50";
        }

        dataList.get(position).put(MarketmanageBidsummaryFaqiActivity.buqaDataDKeyname, buqaDataD);
        // Kept in descending score order; each entry maps "下标" to a row index and "得分" to that
        // row's score.
        List<HashMap<String,Integer>> arrayList = new ArrayList(); //下标 得分
        for (int i=0;i<dataList.size();i++){
          String  S_buqaDataD = dataList.get(i).get(MarketmanageBidsummaryFaqiActivity.buqaDataDKeyname);
          int buqaDataD_int = 0;
          // A blank D counts as a score of 0.
          if(!TextUtils.isEmpty(S_buqaDataD)){
            buqaDataD_int = Integer.valueOf(S_buqaDataD);
          }
          HashMap<String,Integer> hashMap = new HashMap<>();
          hashMap.put("下标",i);
          hashMap.put("得分",buqaDataD_int);

          boolean isBreak = false;
          for (int j=0;j< arrayList.size();j++){
            int current_buqaDataD = arrayList.get(j).get("得分");
            // Using >= inserts a row before any earlier row with an equal score, so tied rows end
            // up with the higher index first; they still get the same rank.
            if (buqaDataD_int >= current_buqaDataD){
              arrayList.add(j,hashMap);
              isBreak = true;
              break;
            }
          }
          if(!isBreak) {
            arrayList.add(hashMap);
          }
        }
        // Ranking is dense: scores 30, 50, 30 for rows 0–2 sort as row1 50, row2 30, row0 30 and
        // store "1", "2", "2"; a lower distinct score would get "3".
        int currentDefen = -1;
        int rank = -1;
        for (int i=0;i<arrayList.size();i++){
          int index = arrayList.get(i).get("下标");
          int defen = arrayList.get(i).get("得分");
          if(i == 0){
            rank = 1;
          }else {
            if(defen != currentDefen){
              rank++;
            }
          }

          dataList.get(index).put(MarketmanageBidsummaryFaqiActivity.buqaDataSortKeyname, rank + "");
          currentDefen = defen;
        }
        ((MarketmanageBidsummaryFaqiActivity)mContext).buqaAdapterCreate();
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
    myHolder.et5.addTextChangedListener(myHolder.et5Watcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        String et5 = myHolder.et5.getText().toString();
        // Unlike the other two inputs, E is only stored; nothing is recomputed and the activity is
        // not notified.
        dataList.get(position).put(MarketmanageBidsummaryFaqiActivity.buqaDataEKeyname, et5);
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });
  }

  /**
   * Caches the row's views once per holder; the watcher fields are not final because each bind
   * replaces them.
   */
  public static class MyHolder extends RecyclerView.ViewHolder {
    private final TextView tv1;
    private final TextView tv2;
    private final EditText et3;
    private final LinearLayout ll3;
    private final EditText et4;
    private final EditText et5;
    private final TextView tv_dValue;
    private final TextView tv_dValueP;
    private final TextView tv_sort;
    private TextWatcher et3Watcher;
    private TextWatcher et4Watcher;
    private TextWatcher et5Watcher;

    public MyHolder(View itemView) {
      super(itemView);
      tv1 = itemView.findViewById(R.id.tv1);
      tv2 = itemView.findViewById(R.id.tv2);
      et3 = itemView.findViewById(R.id.et3);
      ll3 = itemView.findViewById(R.id.ll3);
      et4 = itemView.findViewById(R.id.et4);
      et5 = itemView.findViewById(R.id.et5);
      tv_dValue = itemView.findViewById(R.id.tv_dValue);
      tv_dValueP = itemView.findViewById(R.id.tv_dValueP);
      tv_sort = itemView.findViewById(R.id.tv_sort);
    }
  }

  /**
   * 设置item点击接口
   *
   * @param itemClickListener
   */
  public void setItemClickListener(OnItemClickListener itemClickListener) {
    mItemClickListener = itemClickListener;
  }

  /**
   * item点击接口
   */
  public interface OnItemClickListener {

    /**
     * @param position 点击item下标
     */
    void onItemClick(int position);
  }
}
