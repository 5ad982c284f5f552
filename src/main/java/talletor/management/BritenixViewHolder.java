package talletor.management;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ikeyboard.theme.cool.dark.girl.R;

import base.BaseViewHolder;

/**
 * Row holder for one britenix profile. findViewById returns null if the row layout lacks either id.
 */
public final class BritenixViewHolder extends BaseViewHolder {
    public AppCompatTextView tvPreview;

    public AppCompatImageView ivDelete;

    public BritenixViewHolder(View itemView) {
        super(itemView);

        tvPreview = itemView.findViewById(R.id.tvPreview);
        ivDelete = itemView.findViewById(R.id.iv_del);
    }
}
