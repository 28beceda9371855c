package com.evvarix.xtk.live.core;

/**
 * 白板点击侦听的接口
 */
public  interface IBoardMoreListener {

    /**
     * 设置背景图
     * @param path
     */
    void onSetBackgroundImage(String path);
    /**
     * 设置H5背景
     * @param url
     */
    void onSetBackgroundH5(String url);

    /**
     * 设置画笔颜色
     * @param color
     */
    void  onSetBrushColor(int color);

    /**
     * 设置字体颜色
     * @param color
     */
    void  onSetTextColor(int color);

    /**
     * 设置笔画粗细
     * @param thin
     */
    void  onBrushThin(int thin);

    /**
     * 设置字体大小
     * @param size
     */
    void  onSetTextSize(int size);

    /**
     * 设置字体
     * @param family
     */
    void  onSetTextFamily(String family);

    /**
     * 设置字体风格
     * @param style
     */
    void  onSetTextStyle(int style);

    /**
     * 设置背景颜色
     * @param color
     */
    void  onSetBackgroundColore(int color);

    /**
     * 设置画板全局背景颜色
     * @param color
     */
    void  onSetGlobalBackgroundColor(int color);


    /**
     * 添加文件
     */
     void  onAddFile(String path,IWbProgressCallBack callBack);
    /**
     * 添加 直播课件
     */
    void  onAddH5File(String path,IWbProgressCallBack callBack);

    /**
     *  删除文件
     */
    void  onDeleteFile(String Path,IWbProgressCallBack callBack);

    /**
     * 跳转到某一个文件
     */
    void  onGotoFile(String path);

    /**
     *添加白板
     */
    void  onAddBoard(String path);

    /**
     * 删除白板
     */
    void onDeleteBoard(String path);

    /**
     *跳转到某一个白板
     */
    void onGotoBoard(String path);

    /**
     * 跳转到下一个白板
     */
    void  onNextBoard();

    /**
     * 跳转到上一个白板
     */
    void  onPrevBoard();

    /**
     * 跳转到下一步
     */
    void  onNextStep();

    /**
     * 跳转到上一步
     */
    void  onPrevStep();

    /**
     * 清除
     */
    void   onClear();

    /**
     * 撤销
     */
    void   onUndo();

    /**
     * 设置是否同步绘制
     */
    void   onSyncDrawEnable(boolean isChecked);

    /**
     * 重做
     */
    void   onRedo();

    /**
     * 设置是否允许绘制
     */
    void   onSetDrawEnable(boolean isDrawEnable);

    /**
     * 摄像头是否关闭
     */
    void   onEnableCamera(boolean cameraEnable);
    /**
     * 设置摄像头
     */
    void   onSwitchCamera(boolean isFront);

    /**
     * 设置声音的模式
     */
    void   onSwitchAudioRoute(boolean isSpeaker);

    /**
     * 设置声音的启用与关闭
     */
    void   onEnableAudio(boolean audioEnable);

    /**
     * 重置
     */
    void   onReset();

    /**
     * 设置白板比例
      * @param ration
     */
    void   onSetRatio(String ration);

    /**
     * 设置适配模式
     * @param mode
     */
    void   onSetFitMode(int mode);

    /**
     * 设置工具的选择
     * @param toolsType
     */
    void   onSetToolType(int toolsType);

    /**
     * 设置缩放比例
     * @param scaleSize
     */
    void  onScale(int scaleSize);

    /**
     * Callback for file operations. As a member of an interface it is implicitly public and
     * static. onAddFile, onAddH5File and onDeleteFile all take it, and onTEBAddFile receives the
     * whiteboard file id of the file involved.
     */
    interface  IWbProgressCallBack {
        void   onTEBAddFile(String fileId);
    }
}
