/*
 * Parses an XML reply with Jsoup into a list of one-entry maps, one per <string> element in
 * document order, each holding that element's text under the key "string"; every other tag is
 * ignored.
 */
package com.velneto.model.more.skyonline;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DownFirstModel {
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    public DownFirstModel(String xmlStr){
    	Document doc = Jsoup.parse(xmlStr);
		Elements hEle = doc.body().getAllElements();
		dataList.clear();
		int index = 0;

		// For <string>a</string><string>b</string> the list becomes [{string=a}, {string=b}]; a
		// reply with no <string> element leaves it empty.
		for(int i=0;i<hEle.size();i++){
			String tag = hEle.get(i).tagName();
			if(!TextUtils.isEmpty(tag)){
				if(tag.equals("string")){
					HashMap<String, String> map = new HashMap<String, String>();
					dataList.add(map);
					index++;
					dataList.get(index-1).put(hEle.get(i).tagName(), hEle.get(i).text());
				}
			}
		}
    }
	public List<Map<String, String>> getDataList() {
		return dataList;
	}
	public void setDataList(List<Map<String, String>> dataList) {
		this.dataList = dataList;
	}
	
	
}
