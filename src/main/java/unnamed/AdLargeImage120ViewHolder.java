/*
 * Shows the bound ad's image in one large image view. onClick only wraps the base handling in
 * NBSEventTraceEngine enter and exit calls; unlike the 113 holder, no listener is set on the
 * image.
 */
package unnamed;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.wellatro.ad.R;
import com.wellatro.news.image.YdNetworkImageView;

@NBSInstrumented
public class AdLargeImage120ViewHolder extends AdBaseViewHolder {

    private YdNetworkImageView largeImage;

    public AdLargeImage120ViewHolder(View itemView) {
        super(itemView);
        largeImage = (YdNetworkImageView) itemView.findViewById(R.id.large_image);
        largeImage.setDisposeImageOnDetach(false);
    }

    @Override
    public void updateViews() {
        largeImage.setImageUrl(card.getImage(), 1, true);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }
}
