/*
 * Parses an XML reply with Jsoup into one string map per <contentinfo> element and, in the same
 * pass, reads a completion flag from any isCompleted element; callers read both through
 * getDataList and isComplete.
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

public class ImgListModel {
	/**
	 * Stays false when the reply holds no isCompleted element.
	 */
	boolean isComplete = false;
	public boolean isComplete() {
		return isComplete;
	}
	public void setIsComplete(boolean isComplete) {
		this.isComplete = isComplete;
	}
	List<Map<String, String>> dataList = new ArrayList<Map<String, String>>();
    public ImgListModel(String xmlStr){
    	Document doc = Jsoup.parse(xmlStr);
		Elements hEle = doc.body().getAllElements();
		dataList.clear();
		int index = 0;

		// each <contentinfo> starts a new entry; following tags fill it as tag -> text
		boolean isContentInfo = false;
		for(int i=0;i<hEle.size();i++){
			String tag = hEle.get(i).tagName();
			if(!TextUtils.isEmpty(tag)){
				if(tag.equals("contentinfo")){
					HashMap<String, String> map = new HashMap<String, String>();
					dataList.add(map);
					index++;
					isContentInfo = true;
				}else if(isContentInfo){
					if (index >0) {
						dataList.get(index-1).put(hEle.get(i).tagName(), hEle.get(i).text());
						
					}
				}
				// Not an else branch, so an isCompleted after a <contentinfo> also lands in the
				// current map. Jsoup lower-cases tag names, which is why the match ignores case.
				// Text "0" gives false, any other text, even empty, gives true, and the last such
				// element wins.
				if (tag.equalsIgnoreCase("isCompleted")) {
					if("0".equals(hEle.get(i).text())){
						isComplete = false;
					}else{
						isComplete = true;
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
