/*
 * Builds country rows from string arrays named superid_country_group_a to _z, in letter order.
 * getCountryByMCC rebuilds the list on every call and matches field 5, which may hold several
 * codes separated by '|'.
 */
package com.fendetia.facesdk.viewmodel;

import android.content.Context;

import com.fendetia.facesdk.common.MResource;

import java.util.ArrayList;

public class GetCountryData {
	public static ArrayList<String[]> getCountryData(Context context){
		ArrayList list = new ArrayList<>();
		String[] info = null;//国家a-z索引下的国家组
		String groupName;//国家组名
		for(char x = 'A';x<='Z';x++){
			groupName = "superid_country_group_" + Character.toLowerCase(x);
			info = context.getResources().getStringArray(MResource.getIdByName(context,"array",groupName));
			if(info!=null){
				for(String country:info){
					// The uppercase letter is prefixed before splitting on commas, so index 0 is
					// the group letter and the entry's fields shift up by one.
					list.add((x + "," + country).split(","));
				}
				info = null;
			}
		}
		return list;
	}

	public static String[] getCountryByMCC(Context context,String MCC){
		String[] country = null;
		if(MCC!=null&&!MCC.isEmpty()) {
			ArrayList<String[]> countries = getCountryData(context);
			for (int i = 0; i < countries.size(); i++) {
				country = countries.get(i);
				String mcc = country[5];
				if (mcc.contains("|")) {
					String[] split = mcc.split("\\|");
					for (String aSplit : split) {
						if (MCC.equals(aSplit)) {
							return country;
						}
					}
				} else {
					if (MCC.equals(mcc)) {
						return country;
					}
				}
			}
		}
		return null;
	}
}
