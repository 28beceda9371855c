/*
 * Contract through which the download presenter hands each fetched page, or a failure, to the
 * screen.
 */
package com.evvarix.xtk.student.fragment.mystudy.mydownload;

import com.belvelio.library.mvp.view.UiView;
import com.evvarix.xtk.student.bean.MyDownLoadBean;

import java.util.ArrayList;

public interface IMyDownLoadActivityView extends UiView{
    /**
     * status 0 marks a first page and 1 a later one; a null list means the request failed.
     */
    void setData( ArrayList<MyDownLoadBean> myDownLoadBeanList,int status);
    
}
