/*
 * Pairs the photo screen's view callbacks with the presenter requests that PhotoBrowseActivity
 * issues. The activity calls Presenter methods at startup and on button taps, and implements View,
 * which extends the shared IView, to display results.
 */
package com.eldero.android.photobrowse;

import com.eldero.android.base.IView;
import com.eldero.android.bean.InfoBean;
import com.eldero.android.bean.PhotoEntity;

import java.util.ArrayList;

public class PhotoConstract {

    public interface View extends IView {
        void showCollectBtn(boolean collected);
        void showCommentNum(String num);
        void showPhoto(PhotoEntity entity,ArrayList<String> picList);
        void intentLogin();
    }

    public interface Presenter {
        void queryIsCollection(String siteId, String pictureId);

        void collectInfo(InfoBean bean,String siteId);

        void cancleCollection(String siteId, String pictureId);

        void downPic(String picuUrl);
        void savaSharePic(String picId, String picUrl);

        /**
         * PhotoBrowseActivity passes 1 as version.
         */
        void requestNum(String siteId, String resourceId, String infoid, int version);

        void requestArticle(String siteId, String resourceId, String infoid);
    }
}
