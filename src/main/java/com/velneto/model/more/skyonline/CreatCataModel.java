/*
 * Turns an XML reply, read with Jsoup's HTML parser, into a list of string maps, one per
 * <cataloginfo> element, exposed through getDataList.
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

public class CreatCataModel {
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    public CreatCataModel(String xmlStr){
    	Document doc = Jsoup.parse(xmlStr);
		Elements hEle = doc.body().getAllElements();
		dataList.clear();
		int index = 0;

		// each <cataloginfo> starts a new entry; following tags fill it as tag -> text
		boolean isCataListInfo = false;
		// The body element comes first and tags before the first <cataloginfo> are skipped; for
		// example <cataloginfo><id>3</id><name>b</name></cataloginfo> gives [{id=3, name=b}]. A
		// nested element is stored under its own key and also inside its parent's text, and input
		// without <cataloginfo> leaves the list empty.
		for(int i=0;i<hEle.size();i++){
			String tag = hEle.get(i).tagName();
			if(!TextUtils.isEmpty(tag)){
				if(tag.equals("cataloginfo")){
					HashMap<String, String> map = new HashMap<String, String>();
					dataList.add(map);
					index++;
					isCataListInfo = true;
				}else if(isCataListInfo){
					if (index >0) {
						dataList.get(index-1).put(hEle.get(i).tagName(), hEle.get(i).text());

					}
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
