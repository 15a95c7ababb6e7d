/*
 * Binds wallet transaction records to list rows, one WalletWithdrawal per row. Amounts arrive in
 * ten-thousandths of a yuan and are divided by 10000 before MrCodeUtil.twoDecimalPlaces formats
 * them. Rows are recycled through ViewHolder tags, so every text and colour is set again on each
 * bind to avoid showing values left over from an earlier record.
 */
package com.valtetor.conveniencemedical.act.interrogation.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valtetor.conveniencemedical.util.MrCodeUtil;

import java.util.ArrayList;

import mobi.zendetro.cma.R;
import mobi.zendetro.medical.convenience.cmas.api.result.WalletWithdrawal;

/**
 * 余额历史记录
 *
 */
public class BalanceHistoryAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports an empty list.
     */
    private ArrayList<WalletWithdrawal> list;
    public BalanceHistoryAdapter(ArrayList<WalletWithdrawal> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0: list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holderView;
        if(convertView == null){
            // The row is inflated only when there is no recycled view, and its holder is stored as
            // the view's tag for later reuse.
            convertView = View.inflate(parent.getContext(), R.layout.history_adapter, null);
            holderView = new ViewHolder(convertView);

            convertView.setTag(holderView);
        }else{
            holderView = (ViewHolder) convertView.getTag();
        }
        // 钱包余额
        holderView.balanceTv.setText(MrCodeUtil.twoDecimalPlaces(list.get(position).getBalance() / 10000.00));
        // 流水号
        holderView.orderTv.setText("流水号："+ list.get(position).getSerialNumber());

        // The status text is set here, and its colour is chosen below.
        holderView.statusTv.setText(list.get(position).getOrderStatus());
        holderView.moneyHintTv.setText(list.get(position).getOrderDescription());
        //提款失败内容变成红色
        if (!TextUtils.isEmpty(list.get(position).getOrderStatus())){
            // Only the exact status "提款失败" turns red. Any other status, or an empty one, resets
            // the text to black, so a recycled row does not stay red.
            switch (list.get(position).getOrderStatus()){
                case "提款失败":
                    holderView.statusTv.setTextColor(parent.getContext().getResources().getColor(R.color.text_color_red));
                    break;
                default:
                    holderView.statusTv.setTextColor(parent.getContext().getResources().getColor(R.color.text_button_black));
            }
        } else {
            holderView.statusTv.setTextColor(parent.getContext().getResources().getColor(R.color.text_button_black));
        }
        //无存入时显示支出，为负数
        if (list.get(position).getDeposited() == null){
            // A null deposit means the record is an expense, shown in red with a minus sign. For
            // example, an expenditure of 25000 becomes 2.5 before formatting. A null expenditure
            // shows "-0.00".
            holderView.moneyTv.setTextColor(holderView.moneyTv.getResources().getColor(R.color.text_color_red));
            holderView.moneyTv.setText((list.get(position).getExpenditure() == null ? "-0.00" : "-" + MrCodeUtil.twoDecimalPlaces(list.get(position).getExpenditure() / 10000.00)));
        }else{
            // Otherwise the deposit is shown in green with a plus sign, using the same division by
            // 10000.
            holderView.moneyTv.setTextColor(holderView.moneyTv.getResources().getColor(R.color.text_green));
            holderView.moneyTv.setText(list.get(position).getDeposited() == null ? "+0.00" : "+" + MrCodeUtil.twoDecimalPlaces(list.get(position).getDeposited() / 10000.00));
        }
        return convertView;
    }

    class ViewHolder{
        TextView balanceTv;
        TextView orderTv;
        TextView statusTv;
        TextView moneyHintTv;
        TextView moneyTv;
        /**
         * Looks up the five row views once for each inflated row, so later binds skip the
         * findViewById calls.
         */
        ViewHolder(View view){
            balanceTv = (TextView)view.findViewById(R.id.balance_tv);

            orderTv = (TextView)view.findViewById(R.id.order_tv);
            statusTv = (TextView)view.findViewById(R.id.status_tv);
            moneyHintTv = (TextView)view.findViewById(R.id.money_hint_tv);
            moneyTv = (TextView)view.findViewById(R.id.money_tv);
        }
    }
}
