/*
 * Hosts the comment screen: a non-scrolling list of CommentModel entries shown through
 * CommentAdapter, plus two rating bars for service and logistics. This activity is the single
 * listener for both bars and for the back and confirm buttons, and tells the sources apart by view
 * id.
 */
package com.garsano.xitianxia.section.info.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garsano.xitianxia.R;
import com.garsano.xitianxia.general.base.BaseActivityNoSwipe;
import com.garsano.xitianxia.general.widget.NoScrollListView;
import com.garsano.xitianxia.section.info.adapter.CommentAdapter;
import com.garsano.xitianxia.section.info.model.CommentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论
 */
public class CommentActivity extends BaseActivityNoSwipe implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {
    private NoScrollListView nslvComment;
    private ImageButton back;
    private TextView tvTitle;
    private Button btnSure;

    /**
     * Created empty in initData; the adapter receives this list when it is constructed.
     */
    private List<CommentModel> mList;
    private CommentAdapter adapter;

    private RatingBar rbService;
    private RatingBar rbLogistic;

    private void bindViews() {
          nslvComment = (NoScrollListView) findViewById(R.id.nslvComment);
          btnSure = (Button) findViewById(R.id.btnSure);
          tvTitle = (TextView) findViewById(R.id.tvTitle);
          back = (ImageButton) findViewById(R.id.back);
            rbService = (RatingBar) findViewById(R.id.rb_comment_service);
            rbLogistic = (RatingBar) findViewById(R.id.rb_comment_logistic);

          back.setOnClickListener(this);
          btnSure.setOnClickListener(this);
          // Both bars report to the one onRatingChanged method, so each change has to be
          // dispatched by the bar's id.
          rbService.setOnRatingBarChangeListener(this);
          rbLogistic.setOnRatingBarChangeListener(this);
          tvTitle.setText(getResources().getString(R.string.comment));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_layout);
        bindViews();
        initData();
    }

    private void initData(){
        mList = new ArrayList<CommentModel>();
        adapter = new CommentAdapter(CommentActivity.this, mList, R.layout.view_comment_item);
        nslvComment.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
    // Only back has a case here; a click on btnSure, which is also registered with this listener,
    // reaches default.
    switch (v.getId()) {
    case R.id.back:
      finish();
      break;
    default:
      break;
    }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        switch (ratingBar.getId()){
            case R.id.rb_comment_logistic:
                break;
            case R.id.rb_comment_service:
                break;
        }
    }
}
