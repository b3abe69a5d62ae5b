/*
 * Shows comments with the author's name, the author's initial in a coloured badge, the account
 * type, the time and an optional attachment thumbnail. The list starts empty and updatelist
 * appends to it. Tapping a thumbnail loads the same image into a full-size PhotoView supplied by
 * the screen and makes that view visible; the adapter never hides it again. Admin and Teacher get
 * their own badge and type colours, and every other account type gets the student colour.
 */
package fenroria.com.student.Adapters;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

import fenroria.com.student.R;
import fenroria.com.student.data.Comment;
import fenroria.com.student.helpingclasses.functionhelper;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.HeadViewHolder> {
    /**
     * Starts empty and is filled only through updatelist, since the constructor takes no list.
     */
    ArrayList<Comment> mList = new ArrayList<>();
    Context mcontext;
    /**
     * One full-size viewer shared by all rows, owned by the screen that builds the adapter.
     */
    PhotoView mphotobig;

    public CommentAdapter(Context context,PhotoView largePhoto) {
        this.mcontext = context;
        mphotobig = largePhoto;
    }

    @Override
    public CommentAdapter.HeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.commentslistitem, parent, false);
        return new CommentAdapter.HeadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(HeadViewHolder headViewHolder, int position) {
        // final so that the attachment's click listener can read this row's comment.
        final Comment mcomment = mList.get(position);
        headViewHolder.mcommentby.setText(mcomment.getAccountname());
        headViewHolder.mcommenttext.setText(mcomment.getComment());
        headViewHolder.maccounttype.setText(mcomment.getAccounttype());
        // The initials view's background must be a GradientDrawable, such as a shape resource. Any
        // other drawable type fails this cast. mutate() keeps each row's colour its own, since
        // drawables of one resource otherwise share their state.
        GradientDrawable bgShape = (GradientDrawable) headViewHolder.mcommentbyshortname.getBackground().mutate();

        // Takes the first character of the account name, so the name must be non-empty.
        headViewHolder.mcommentbyshortname.setText(mcomment.getAccountname().substring(0, 1));
        headViewHolder.mcommenttime.setText(functionhelper.FormatchangeDatetotime(mcomment.getTime()));

        // An attachment counts as present only when it is non-null, non-empty and not the text
        // "null". The value "null" takes the else branch and hides the icon.
        if(mcomment.getAttachment()!=null && !mcomment.getAttachment().equals("") &&
                !mcomment.getAttachment().equals("null")){

            Glide.with(mcontext).load(mcomment.getAttachment()).into(headViewHolder.mattachmenticon);
            // A new listener is set on each bind and replaces the one from the holder's previous
            // row, so a tap opens this comment's attachment.
            headViewHolder.mattachmenticon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Glide.with(mcontext).load(mcomment.getAttachment()).into(mphotobig);
                    mphotobig.setVisibility(View.VISIBLE);
                }
            });
            headViewHolder.mattachmenticon.setVisibility(View.VISIBLE);

        }else{
            // Hidden on reused holders so that a row without an attachment does not keep the icon
            // of an earlier row.
            headViewHolder.mattachmenticon.setVisibility(View.GONE);
        }

        // A switch on a String matches with equals, so the match is case-sensitive: "admin" falls
        // to default and gets the student colour. The account type must be non-null, because a
        // String switch throws on null.
        switch (mcomment.getAccounttype()) {
            case "Admin":
                bgShape.setColor(ContextCompat.getColor(mcontext, R.color.adminaccountcolor));
                headViewHolder.maccounttype.setTextColor(ContextCompat.getColor(mcontext, R.color.adminaccountcolor));
                break;
            case "Teacher":
                bgShape.setColor(ContextCompat.getColor(mcontext, R.color.teacheraccountcolor));
                headViewHolder.maccounttype.setTextColor(ContextCompat.getColor(mcontext, R.color.teacheraccountcolor));
                break;
            default:
                bgShape.setColor(ContextCompat.getColor(mcontext, R.color.studentaccountcolor));
                headViewHolder.maccounttype.setTextColor(ContextCompat.getColor(mcontext, R.color.studentaccountcolor));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView mcommentby, mcommentbyshortname, mcommenttime, mcommenttext, maccounttype;
        ImageView mattachmenticon;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mcommentbyshortname = itemView.findViewById(R.id.commentbyshortname);
            mcommentby = itemView.findViewById(R.id.commentby);
            mcommenttext = itemView.findViewById(R.id.commenttext);
            maccounttype = itemView.findViewById(R.id.accounttype);
            mcommenttime = itemView.findViewById(R.id.commenttime);
            mattachmenticon = itemView.findViewById(R.id.attachmenticon);
        }
    }

    /**
     * The elements are copied into mList, and the start index is worked out after adding. For
     * example, 4 rows plus 3 new comments gives 7 - 3 = 4, the first new row.
     */
    public void updatelist(ArrayList<Comment> newlist){
        mList.addAll(newlist);
        notifyItemRangeInserted(mList.size()-newlist.size(), newlist.size());
    }
}
