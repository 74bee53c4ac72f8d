/*
 * Serves REST endpoints for the categories of one essential factor, identified by refId. It reads
 * a category, adds one, renames one, lists them as a tree and copies a selection under another
 * category. Categories form a hierarchy through parentId and a dot-separated path of ids. The tree
 * endpoint wraps everything in an unsaved node with id "-1", and the copy endpoint accepts that
 * same "-1" as a target meaning the factor itself. Copying gives every node a fresh snowflake id
 * in a first pass and only then rewrites parent ids and paths in a second pass.
 */
package com.branovik.bpa.runtime.controller.flow;

import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.branovik.base.core.enums.global.ResponseInfoEnums;
import com.branovik.base.core.utils.BeanUtil;
import com.branovik.base.mybatisplus.mvc.controller.BaseController;
import com.branovik.bpa.core.flow.manager.EssentialFactorTypeManager;
import com.branovik.bpa.core.flow.mapstruct.EssentialFactorTypeConvert;
import com.branovik.bpa.core.flow.model.EssentialFactorType;
import com.branovik.bpa.core.flow.vo.EssentialFactorTypeVO;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.Parameters;
import io.swagger.v3.oas.annotations.enums.ParameterIn;
import io.swagger.v3.oas.annotations.tags.Tag;

import jakarta.annotation.Resource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * <pre>
 * 描述：要素分类表 控制器类
 * </pre>
 */
@RestController
@RequestMapping("/bpa/essentialFactorTypes/v1")
@Tag(name = "要素分类控制器")
public class EssentialFactorTypeController extends BaseController<EssentialFactorTypeManager, EssentialFactorType> {

    /**
     * MapStruct converter between the client-facing VO and the persisted entity, used by create,
     * getTree and copy.
     */
    @Resource
    EssentialFactorTypeConvert convert;

    /**
     * 根据业务对象id获取要素分类的详情数据
     *
     * @param id 主键
     * @return EssentialFactorTypeVO 要素分类实体类
     * @throws Exception 异常
     */
    @GetMapping("/detail/{id}")
    @Operation(summary = "要素分类数据详情", description = "要素分类数据详情")
    @Parameters({
            @Parameter(name = "id", description = "业务对象主键", required = true, in = ParameterIn.PATH)
    })
    public EssentialFactorTypeVO detail(@PathVariable String id) throws Exception {
        // Loads the entity by primary key through the manager and copies its properties into a new
        // VO.
        return baseService.get(id).copyProperties(EssentialFactorTypeVO.class);
    }


    @PostMapping("/save")
    @Operation(summary = "添加分类")
    public ResponseInfoEnums create(@RequestBody EssentialFactorTypeVO t) {
        // The body is converted to an entity before saving, and the manager's add result picks the
        // success or failure code.
        EssentialFactorType vo = convert.toDTO(t);
        return baseService.add(vo) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }

    @PostMapping("/edit")
    @Operation(summary = "修改分类名称")
    public ResponseInfoEnums edit(@RequestBody EssentialFactorTypeVO t) {

        // Only the name column of the row whose id matches the body's id is updated; any other
        // field sent in the body is ignored.
        LambdaUpdateWrapper<EssentialFactorType> lambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        lambdaUpdateWrapper.eq(EssentialFactorType::getId, t.getId());
        lambdaUpdateWrapper.set(EssentialFactorType::getName, t.getName());

        // The failure code is returned whenever the manager reports that the update did not
        // succeed.
        return baseService.update(lambdaUpdateWrapper) ? ResponseInfoEnums.SUCCESS_OPTION : ResponseInfoEnums.FAIL_OPTION;
    }

    /**
     * 根据要素id获取分类树，根节点为"全部"
     *
     * @param refId 要素Id
     * @return List<EssentialFactorTypeVO> 分类树
     * @throws Exception 异常
     */
    @GetMapping("/getTreeByRefId")
    @Operation(summary = "根据要素获取分类", description = "根据要素获取分类")
    @Parameters({
            @Parameter(name = "refId", description = "要素Id", required = true, in = ParameterIn.QUERY)
    })
    public List<EssentialFactorTypeVO> getTree(@RequestParam String refId) throws Exception {
        // Fetches every category of this factor as a flat list; listToTree then nests them into
        // children lists.
        LambdaQueryWrapper<EssentialFactorType> lambdaQueryWrapper = new LambdaQueryWrapper<>();
        lambdaQueryWrapper.eq(EssentialFactorType::getRefId, refId);
        List<EssentialFactorType> list = baseService.list(lambdaQueryWrapper);

        List<EssentialFactorTypeVO> treeList = BeanUtil.listToTree(convert.toVOs(list));

        // This root is never stored: id "-1" with the name "全部" holds the whole tree, so the
        // client always receives a one-element list, even when the factor has no categories, and
        // copy recognises "-1" as a target parent.
        EssentialFactorTypeVO vo = new EssentialFactorTypeVO();
        vo.setId("-1");
        vo.setName("全部");
        vo.setRefId(refId);
        vo.setChildren(treeList);

        List<EssentialFactorTypeVO> res = new ArrayList();
        res.add(vo);

        return res;
    }

    @PostMapping("/copy")
    @Operation(summary = "复制分类")
    @Parameters({
            @Parameter(name = "refId", description = "要素Id", required = true, in = ParameterIn.QUERY),
            @Parameter(name = "parentId", description = "上级分类id", required = true, in = ParameterIn.QUERY)
    })
    public ResponseInfoEnums copy(@RequestParam String refId, @RequestParam String parentId, @RequestBody List<String> ids) {

        // An empty result ends with the failure code before anything is built or saved.
        List<EssentialFactorType> list = baseService.listByIds(ids);
        if (list.isEmpty())
            return ResponseInfoEnums.FAIL_OPTION;

        EssentialFactorType parentVo = null;
        // A real target is loaded from storage. The "-1" root from getTree has no row, so an
        // in-memory parent is built whose id and path are both the refId, making copied top-level
        // nodes children of the factor itself.
        if (!"-1".equals(parentId)) {
            parentVo = baseService.get(parentId);
        } else {
            parentVo = new EssentialFactorType();
            parentVo.setId(refId);
            parentVo.setPath(refId);
        }

        // Nesting the selection shows which selected nodes are top level within it. Only those are
        // re-parented onto the target, while nodes whose parent was also selected keep their old
        // parentId until it is remapped below.
        List<EssentialFactorTypeVO> treeList = BeanUtil.listToTree(convert.toVOs(list));

        Set<String> addIds = new HashSet<>(); //顶层节点id

        List<EssentialFactorType> addList = new ArrayList<>();

        for (int i = 0; i < treeList.size(); i++) {
            EssentialFactorTypeVO vo = treeList.get(i);
            EssentialFactorType essentialFactorType = convert.toDTO(vo);
            essentialFactorType.setParentId(parentVo.getId());
            addList.add(essentialFactorType);
            // Remembering the top-level ids lets the next loop append every other selected row
            // exactly once, as the loaded entity.
            addIds.add(essentialFactorType.getId());
        }

        for (int i = 0; i < list.size(); i++) {
            if (!addIds.contains(list.get(i).getId()))
                addList.add(list.get(i));
        }

        // Maps each old id to its new id. It is filled completely in the first pass, so the second
        // pass can rewrite parent ids and path segments whatever order the list has.
        Map<String, String> idMap = new HashMap<>();

        //从上到下  设置id
        for (int i = 0; i < addList.size(); i++) {
            EssentialFactorType essentialFactorType = addList.get(i);
            String oId = essentialFactorType.getId();
            String nId = IdUtil.getSnowflakeNextIdStr();

            // 计算path（最上层就直接添加）
            if (Objects.equals(essentialFactorType.getParentId(), parentVo.getId())) {
                essentialFactorType.setPath(parentVo.getPath() + "." + nId);
            }
            idMap.put(oId, nId);
            essentialFactorType.setId(nId);
        }

        //重新设置pid   path
        for (int i = 0; i < addList.size(); i++) {
            EssentialFactorType essentialFactorType = addList.get(i);
            // Every copy is given the requested refId, whatever factor the source rows belonged
            // to.
            essentialFactorType.setRefId(refId);
            // A parent that was also selected is replaced by its new id, which keeps the copied
            // subtree linked to its copied parents.
            if (idMap.containsKey(essentialFactorType.getParentId()))
                essentialFactorType.setParentId(idMap.get(essentialFactorType.getParentId()));

            // Top-level copies already got their path in the first pass, so only nested copies
            // that have a stored path are rebuilt here.
            if (StringUtils.isNotEmpty(essentialFactorType.getPath()) && !Objects.equals(essentialFactorType.getParentId(), parentVo.getId())) {
                // Each segment is mapped to its new id, and the old prefix up to the last segment
                // outside the selection is swapped for the parent path: old path "r.a.b.c" with b
                // and c selected and parent path "x.p" becomes "x.p.b'.c'".
                String[] split = essentialFactorType.getPath().split("\\.");
                List<String> pathList = new ArrayList<>();
                for (int j = 0; j < split.length; j++) {
                    String id = split[j];
                    if (idMap.containsKey(id)) {
                        pathList.add(idMap.get(id));
                    } else {
                        pathList.clear();
                        pathList.add(parentVo.getPath());
                    }
                }
                essentialFactorType.setPath(pathList.stream().collect(Collectors.joining(".")));
            }
        }

        // Every row now carries a fresh id, so the batch stores new categories beside the source
        // rows.
        baseService.saveBatch(addList);

        return ResponseInfoEnums.SUCCESS_OPTION;
    }
}
