/*
 * Shows one WebView page for each dictionary entry. Each page loads that dictionary's "en" link
 * with the vocabulary word added to the end. The item count comes from wordsDictionary. Every
 * holder inflates page_layout, and each bind turns on JavaScript and sets a plain WebViewClient
 * before loading the URL.
 */
package com.tortator.software.en30000wordwithpicture.managerdictionary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.recyclerview.widget.RecyclerView
import com.tortator.software.en30000wordwithpicture.R
import com.tortator.software.en30000wordwithpicture.fragment.dictionary.model.Dictionary

class PagerAdapter(private val context: Context,
                   private val wordsDictionary: List<Dictionary>,
                   private val vocabulary: String)
    : RecyclerView.Adapter<PagerAdapter.PageHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.page_layout, parent, false)
        return PageHolder(view)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val webSettings: WebSettings = holder.webView.getSettings()

        webSettings.javaScriptEnabled = true
        // With a WebViewClient set, links the user taps load inside this WebView instead of
        // opening another app.
        holder.webView.webViewClient = WebViewClient()
        // The word is appended as-is with no encoding: a link ending in "?q=" with vocabulary
        // "apple" loads "...?q=apple".
        val url = wordsDictionary[position].links?.get("en") + vocabulary
        holder.webView.loadUrl(url)
    }

    inner class PageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val webView: WebView = itemView.findViewById(R.id.webView)
    }

    /**
     * Gives the entry behind a page, using the same index the adapter binds with.
     */
    fun getItem(position: Int): Dictionary {
        return wordsDictionary[position]
    }

    override fun getItemCount(): Int {
        return wordsDictionary.size
    }

    /**
     * The id is the position, so an item's id changes if the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Using the position as the view type gives each page its own type, so a holder is never
     * reused for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

}
