package skyline.cyclones.customer.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * Collects what to share and, on show(), shares it straight to the chosen ShareSDK platform, then
 * tells the user how the share ended. There is no edit page, platform list or login step here, so
 * the settings for those (silent, theme, dialog mode, SSO, extra logo) change nothing.
 */
public class OnekeyShare {

    private final Platform.ShareParams params = new Platform.ShareParams();
    private String platform;

    public void setSilent(boolean silent) {
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void setDialogMode() {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setVenueName(String venueName) {
        params.setVenueName(venueName);
    }

    public void setVenueDescription(String venueDescription) {
        params.setVenueDescription(venueDescription);
    }

    /**
     * An extra entry (logo, label, tap handler) for the platform list.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
    }

    public void show(Context context) {
        final Context appContext = context.getApplicationContext();
        ShareSDK.initSDK(appContext);
        Platform target = platform == null ? null : ShareSDK.getPlatform(platform);
        if (target == null) {
            Toast.makeText(appContext, "不支持的分享平台", Toast.LENGTH_SHORT).show();
            return;
        }
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                Toast.makeText(appContext, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int action, Throwable t) {
                Toast.makeText(appContext, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int action) {
                Toast.makeText(appContext, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        target.share(params);
    }
}
