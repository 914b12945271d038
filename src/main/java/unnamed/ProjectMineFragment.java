/*
 * Registers on the default EventBus while its view exists, so a NicknameEvent posted by the
 * dialog's confirm replaces the shown nickname. A click passes type 1 and the current text to the
 * dialog.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridenia.shmodulecuohe.R;
import com.bridenia.shmodulecuohe.view.NicknameDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The "我的" tab of the default template: the user's nickname; a click opens NicknameDialog, whose NicknameEvent
 * shows the new name.
 */
public class ProjectMineFragment extends Fragment {
    private TextView nickname;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tmpl_fragment_project_mine, container, false);
        nickname = root.findViewById(R.id.tmpl_nickname);
        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NicknameDialog(getActivity()).showUserDialog(1, nickname.getText().toString());
            }
        });
        // Paired with the unregister in onDestroyView, so events stop reaching nickname once the
        // view is destroyed, and a recreated view registers again.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onNicknameEvent(NicknameEvent event) {
        // @Subscribe without a thread mode runs on the posting thread. The event's type is not
        // checked, so any NicknameEvent updates the text.
        nickname.setText(event.nickname);
    }
}
