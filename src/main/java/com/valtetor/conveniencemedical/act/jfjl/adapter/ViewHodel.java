/*
 * Fills one list row from an order-detail record with the patient name, hospital label, order
 * type, amount, payment status and creation time. The views are bound by id through the
 * annotations, and the base holder supplies the entity and calls onEntitySetted. The status text
 * starts as the record's description, and known status codes replace it with a fixed label and
 * color.
 */
package com.valtetor.conveniencemedical.act.jfjl.adapter;

import android.view.View;
import android.widget.TextView;

import com.dt.base.common.adapter.DTCommonHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;

import mobi.zendetro.cma.R;
import mobi.zendetro.cma.util.AutoInjecter;
import mobi.zendetro.medical.convenience.cmas.api.result.CmasGetOrderDetailResult;

class ViewHodel extends DTCommonHolder<CmasGetOrderDetailResult> {
	@AutoInjecter.ViewInject(R.id.nameText)
	TextView nameText;
	@AutoInjecter.ViewInject(R.id.amountText)
	TextView amountText;
	@AutoInjecter.ViewInject(R.id.hospitalText)
	TextView hospitalText;
	@AutoInjecter.ViewInject(R.id.doctorText)
	TextView doctorText;
	@AutoInjecter.ViewInject(R.id.payStatusText)
	TextView payStatusText;
	@AutoInjecter.ViewInject(R.id.timeText)
	TextView timeText;

	/**
	 * Gives a 24-hour timestamp at second precision, with one formatter kept per row holder.
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	NumberFormat amountFormat = NumberFormat.getNumberInstance();

	public ViewHodel(View listitem) {
		super(listitem);
		// Caps the amount at two decimals. Trailing zeros are dropped, so 15.00 prints as 15.
		amountFormat.setMaximumFractionDigits(2);
	}

	@Override
	protected void onEntitySetted(int position) throws Exception {
		doctorText.setText(entity.getPatientName());
		hospitalText.setText(entity.getHospitalLabel());
		nameText.setText(entity.getOrderTypeDesc());
		// The amount is divided by 100 before formatting, so 12345 becomes 123.45元. The locale's
		// grouping can also apply, so 123456 becomes 1,234.56元.
		amountText.setText(amountFormat.format(entity.getOrderAmount().longValue() / 100f) + "元");
		// A status code that matches no case below keeps this description and whatever text color
		// the view already had.
		payStatusText.setText(entity.getOrderStatusDesc());
		switch (entity.getOrderStatus()) {
		case "SUCCESS":
			payStatusText.setTextColor(0xff91ba7d);
			payStatusText.setText("支付成功");
			break;
		case "NOTPAY":
			payStatusText.setTextColor(0xffff6b6f);
			payStatusText.setText("未支付");
			break;
		case "REVOKED":
			payStatusText.setTextColor(0xff9e9e9e);
			payStatusText.setText("已撤销");
			break;
		case "USERPAYING":
			payStatusText.setTextColor(0xffff6b6f);
			payStatusText.setText("用户支付中");
			break;
		case "PAYERROR":
			payStatusText.setTextColor(0xff9e9e9e);
			payStatusText.setText("支付失败");
			break;
		case "CLOSED":
			payStatusText.setTextColor(0xff9e9e9e);
			payStatusText.setText("已关闭");
			break;
		case "REFUND":
			payStatusText.setTextColor(0xff9e9e9e);
			payStatusText.setText("已退款");
			break;
		}
		timeText.setText(timeFormat.format(entity.getCreateDateTime()));
	}
}
