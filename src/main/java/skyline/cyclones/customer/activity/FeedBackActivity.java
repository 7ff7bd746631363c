/*
 * Lets the user type feedback and send it to the server. Tapping send checks that the text is not
 * empty and wraps it in a FeedBackRequest holding one consult entry. It then sends the request as
 * method "198" through the inherited asynRequest. On success the screen shows a thank-you toast
 * and closes, and on a server-reported error it shows the server's message.
 */
package skyline.cyclones.customer.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.HttpError;
import com.jczh.framework.utils.ToastMaster;

import java.util.ArrayList;
import java.util.List;

import org.lanravio.http.frame.packet.ApiRequest;
import org.lanravio.http.frame.packet.ApiResponse;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.request.FeedBackRequest;
import skyline.cyclones.customer.api.request.Request;

public class FeedBackActivity extends NetworkActivity {
   @Bind(R.id.et_contact)
   EditText etContact;
   @Bind(R.id.btn_send)
   Button btnSend;
   @Bind(R.id.rl_splash_root)
   LinearLayout rlSplashRoot;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_feed_back);
      ButterKnife.bind(this);
      setTitle("意见反馈");
   }

   @Override
   public void doStuffWithResult(ApiRequest request, ApiResponse<?> result) {
      super.doStuffWithResult(request, result);
      // Any successful response counts as submitted feedback, because the response body is never
      // read.
      ToastMaster.shortToast("反馈成功,感谢你的建议及支持");
      finish();
   }

   @Override
   public void onRequestFailed(ApiRequest request, HttpError error) {
      super.onRequestFailed(request, error);
      // A toast appears only for errors the server responded with; other kinds of failure show
      // nothing here.
      if (error.isServerRespondedError()) {
         ToastMaster.shortToast("" + error.getCauseMessage());
      }
   }

   @OnClick(R.id.btn_send)
   public void onClick() {
      // TextUtils.isEmpty only catches null or zero-length text, so text made only of spaces still
      // gets sent.
      if (!TextUtils.isEmpty(etContact.getText().toString())) {
         FeedBackRequest feedBackRequest = new FeedBackRequest();
         List<FeedBackRequest.ConsultBean> consult = new ArrayList<>();
         FeedBackRequest.ConsultBean bean = new FeedBackRequest.ConsultBean("内容", etContact.getText().toString());
         consult.add(bean);
         feedBackRequest.setConsult(consult);
         Request request = new Request();
         request.setData(feedBackRequest);
         request.setMethod("198");
         asynRequest(request);
      } else {
         ToastMaster.shortToast("内容不能为空");
      }
   }
}
