/*
 * Shows a list of saved delivery addresses, each with a checkbox image that marks the default one,
 * and lets the user toggle that default from the list. getView binds each AddressList to a
 * recycled row and attaches a click listener that flips the ISDEFAULT flags in the shared
 * addressLists in place, then commitData posts the clicked address with the new flag. The same
 * C2BHttpRequest reports back through OnResponse, which redraws every row only when the server
 * replies with code "101". Confirmation dialog callbacks are forwarded to an outside listener
 * registered with setOnCheckedChanged.
 */
package com.ra.elinker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.ra.app.JwyBaseAdapter;
import com.ra.elinker.R;
import com.ra.elinker.base.C2BHttpRequest;
import com.ra.elinker.base.HttpListener;
import com.ra.elinker.dialog.ToastUtil;
import com.ra.elinker.view.CommonHintDialog;
import com.ra.elinker.vo.AddressList;
import com.ra.elinker.vo.BaseModel;
import com.ra.util.DataPaser;
import com.ra.util.PrefrenceUtils;

import java.util.List;

public class AddressManageAdapter1 extends JwyBaseAdapter<AddressList> implements CommonHintDialog.onCheckedChanged, HttpListener {

    /**
     * Created with this adapter as its HttpListener, so every post made here is answered through
     * OnResponse.
     */
    C2BHttpRequest c2BHttpRequest = new C2BHttpRequest(this);
    private List<AddressList> addressLists;
    private onCheckedChanged listener;
    BaseModel guestPass;

    public AddressManageAdapter1(Context mContext, List<AddressList> mList) {
        super(mContext, mList);
        this.addressLists = mList;
    }

    /**
     * Redraws every row from the given list, which is how rows other than the clicked one show
     * their cleared checkboxes.
     */
    private void refresh(List<AddressList> mList) {
        this.addressLists = mList;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // The inflated row and its looked-up views are cached in a Holder tag, so a recycled
            // convertView skips the findViewById calls.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_manage1_adapter_layout, null);
            holder = new Holder();
            holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.isdefault = (ImageView) convertView.findViewById(R.id.isdefault);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        AddressList addressList = addressLists.get(position);
        holder.tv_phone.setText(addressList.getMOBILE());
        holder.tv_name.setText(addressList.getNAME());
        // The parts are joined with no separator, so "X" + "Y" + "Z" + "12 Road" shows as "XYZ12
        // Road".
        holder.tv_address.setText(addressList.getPROVINCE() + addressList.getCITY() + addressList.getDISTRICT() + addressList.getADDRESS());
        if ("T".equals(addressList.getISDEFAULT())) {
            holder.isdefault.setBackgroundResource(R.drawable.checkbox_true);
        } else {
            holder.isdefault.setBackgroundResource(R.drawable.checkbox_false);
        }
        // A new listener is attached on every bind, so a recycled row never keeps the position of
        // the address it showed before.
        holder.isdefault.setOnClickListener(new IsDefaultIVListener(holder, addressList, position));
        return convertView;
    }

    static class Holder {
        TextView tv_phone, tv_name, tv_address;
        ImageView isdefault;
    }

    /*改变是否默认的数据*/
    class IsDefaultIVListener implements View.OnClickListener {
        private Holder holder;
        private AddressList addressList;
        private int position;

        public IsDefaultIVListener(Holder holder, AddressList addressList, int position) {
            this.holder = holder;
            this.addressList = addressList;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // Every entry is first cleared to "F", so at most one address is left marked "T". The
            // loop variable hides the field of the same name. Only the clicked row's image changes
            // here; the others change once OnResponse refreshes the list.
            if ("T".equals(addressList.getISDEFAULT())) {
                for (AddressList addressList : addressLists) {
                    addressList.setISDEFAULT("F");
                }
                addressLists.get(position).setISDEFAULT("F");
                holder.isdefault.setBackgroundResource(R.drawable.checkbox_false);
                commitData(addressList, "F");
            } else {
                for (AddressList addressList : addressLists) {
                    addressList.setISDEFAULT("F");
                }
                addressLists.get(position).setISDEFAULT("T");
                commitData(addressList, "T");
                holder.isdefault.setBackgroundResource(R.drawable.checkbox_true);
            }
        }
    }

    private void commitData(AddressList addressList, String defaultString) {
        String operid = PrefrenceUtils.getStringUser("OPERID", mContext);
        String time = System.currentTimeMillis() + "";
        RequestParams requestParams = new RequestParams();
        requestParams.addBodyParameter("NAME", addressList.getNAME());
        requestParams.addBodyParameter("MOBILE", addressList.getMOBILE());
        requestParams.addBodyParameter("PROVINCE", addressList.getPROVINCE());
        requestParams.addBodyParameter("CITY", addressList.getCITY());
        requestParams.addBodyParameter("DISTRICT", addressList.getDISTRICT());
        requestParams.addBodyParameter("ISDEFAULT", defaultString);
        requestParams.addBodyParameter("ADDRESS", addressList.getADDRESS());
        requestParams.addBodyParameter("OPERID", operid);
        requestParams.addBodyParameter("USERID", PrefrenceUtils.getStringUser("userId", mContext));
        // FKEY is derived from the operator id and the same millisecond timestamp that is sent as
        // TIMESTAMP, so both values are built from one time reading.
        String key = c2BHttpRequest.getKey(operid + "", time);
        requestParams.addBodyParameter("FKEY", key);
        requestParams.addBodyParameter("TIMESTAMP", time);
        // ISDEFAULT is sent from defaultString rather than read from the model, and the record is
        // identified by RID.
        requestParams.addBodyParameter("RID", addressList.getRID() + "");
        c2BHttpRequest.postHttpResponse("http://www.community.example:8080/hxcloud/appOto/updateRecevieAdrr.do", requestParams, 1);
    }

    @Override
    public void OnResponse(String response, int requestId) {
        // A null body or a reply that does not parse is dropped with no message. Any other code
        // only shows the server message, and the local flags stay as they were set on click.
        if (response != null) {
            guestPass = DataPaser.json2Bean(response, BaseModel.class);
            if (guestPass != null) {
                if ("101".equals(guestPass.getCode())) {
                    refresh(addressLists);
                    ToastUtil.showMessage(mContext, guestPass.getMsg());
                } else {
                    ToastUtil.showMessage(mContext, guestPass.getMsg());
                }
            }
        }

    }

    public interface onCheckedChanged {
        void getChoiceData(int position, int lastSelect);
    }

    public void setOnCheckedChanged(onCheckedChanged onCheckedChanged) {
        this.listener = onCheckedChanged;
    }

    /**
     * Passes the dialog's chosen position on with lastSelect fixed at 1. setOnCheckedChanged must
     * be called before the dialog fires, or listener is still null.
     */
    @Override
    public void getChoiceData(int position) {
        listener.getChoiceData(position, 1);
    }


    public interface onDefaultChanged {
        void istrue(AddressList addressList);

        void isfalse(AddressList addressList);
    }
}
