/*
 * Shows the view model's moods in a two-column staggered grid. The view is inflated through a
 * binding held only while the view exists. Each LiveData emission reapplies the layout manager
 * and, once the list has been laid out, installs a new MoodAdapter sized from the list's width.
 */
package com.pelreto.infiny.ui.mood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.pelreto.infiny.databinding.MoodFragmentBinding

class MoodFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var mBinding: MoodFragmentBinding? = null
    private val mViewModel: MoodViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = MoodFragmentBinding.inflate(inflater, container, false)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner ends delivery when the view is destroyed, so the
        // binding is not touched afterwards.
        mViewModel.moods.observe(viewLifecycleOwner) { moods ->
            mBinding?.let { binding ->
                binding.recyclerviewMood?.let { recyclerView ->
                    recyclerView.setHasFixedSize(true)
                    recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    // A null list leaves any adapter already set in place.
                    if (moods != null)
                        // Posted so that the list is laid out first: each of the two columns gets
                        // half its width as the target width for image heights.
                        recyclerView.post {
                            recyclerView.adapter =
                                MoodAdapter(moods, recyclerView.width / 2)
                        }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the view hierarchy while the fragment itself may live on.
        mBinding = null
        super.onDestroyView()
    }
}
