package skyline.cyclones.customer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.adapter.MessageAdapter;

/**
 * 我的消息: the message list. The app has no message request, so nothing fills the list and the
 * screen shows 暂无消息.
 */
public class MessageActivity extends NetworkActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setTitle("我的消息");
        ListView messageLv = (ListView) findViewById(R.id.message_lv);
        messageLv.setEmptyView(findViewById(R.id.message_empty_tv));
        messageLv.setAdapter(new MessageAdapter(this, new ArrayList<String>()));
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, MessageActivity.class);
        activity.startActivity(intent);
    }
}
