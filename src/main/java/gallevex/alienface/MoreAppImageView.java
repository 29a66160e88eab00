/*
 * An ImageView that opens a store listing when tapped. Each constructor keeps the context and
 * registers the view as its own click listener. setPackageName must be called before the first
 * tap, because marketUrl starts null and onClick parses it into a view intent started through the
 * stored context.
 */
package gallevex.alienface;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MoreAppImageView extends ImageView implements View.OnClickListener{

	private String marketUrl;
	Context context;
	
	
	public MoreAppImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		setOnClickListener(this);
	}
	
	/**
	 * Overloads View.setAnimation with a resource id and starts the loaded animation at once.
	 */
	public void setAnimation(int id)
	{
		startAnimation(AnimationUtils.loadAnimation(context, id));
	}
	public void setPackageName(String packageName)
	{
		this.marketUrl="market://details?id="+packageName;
	}
	
	public MoreAppImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.context=context;
		setOnClickListener(this);
		
	}

	public MoreAppImageView(Context context) {
		super(context);
		this.context=context;
		setOnClickListener(this);
		
	}


	@Override
	public void onClick(View v) {
		Log.d("check","clicked");
		context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(marketUrl)));
		
	}

}
