/*
 * Holds the card binding, whose root card becomes the recycled item view.
 */
package dravotro

import androidx.recyclerview.widget.RecyclerView
import app.binding.RatioImageCardBinding

class DravoTroViewHolder(val binding: RatioImageCardBinding) : RecyclerView.ViewHolder(binding.cardView) {

    companion object
}
