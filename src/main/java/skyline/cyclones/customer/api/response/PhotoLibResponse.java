/*
 * One read-only gallery album: its name and a list of photos, each offered as a small and a large
 * image with a file and a height.
 */
package skyline.cyclones.customer.api.response;

import java.util.List;

/**
 * 图库 (709 list item): Name, Photos[{Small{File, Height}, Large{File, Height}}].
 */
public class PhotoLibResponse implements Data {

    private String Name;
    private List<PhotosBean> Photos;

    public String getName() {
        return Name;
    }

    public List<PhotosBean> getPhotos() {
        return Photos;
    }

    public static class PhotosBean {

        private ImageBean Small;
        private ImageBean Large;

        public ImageBean getSmall() {
            return Small;
        }

        public ImageBean getLarge() {
            return Large;
        }

        public static class ImageBean {

            private String File;
            /**
             * Only a height is given, with no width, so a layout must take the width from
             * elsewhere.
             */
            private int Height;

            public String getFile() {
                return File;
            }

            public int getHeight() {
                return Height;
            }
        }
    }
}
