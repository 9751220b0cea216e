/*
 * Builds one formulation per product of a characteristic-driven product group. For each product it
 * reuses the formulation already generated in the group or creates a new one, finding or creating
 * the product's first color grade through ServiceGradeCor. It then fills the items from three
 * sources in order: per-item matching products from other groups, the product's own
 * characteristics, and the group's base items. The whole group is saved once at the end.
 */
package selverio.service.impl.grupocaractformulacao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.exceptions.ExceptionService;
import selverio.model.vo.CaracteristicaProduto;
import selverio.model.vo.Cor;
import selverio.model.vo.GradeCor;
import selverio.model.vo.GradeFormulaProduto;
import selverio.model.vo.GrupoCaractFormCarac;
import selverio.model.vo.GrupoCaractFormCaracItem;
import selverio.model.vo.GrupoCaractFormulacao;
import selverio.model.vo.GrupoProdutos;
import selverio.model.vo.ItemGradeFormulaProduto;
import selverio.model.vo.ItemGradeGrupoFormProduto;
import selverio.model.vo.ItemGrupoProdGupoFormProduto;
import selverio.model.vo.NaturezaRequisicao;
import selverio.model.vo.Produto;
import selverio.service.CoreRequestContext;
import selverio.service.CoreServiceFactory;
import selverio.service.impl.gradecorservice.ServiceGradeCor;
import selverio.tools.DateUtil;

public class UtilGrupoCaractFormulacao {

	/**
	 * Builds or refreshes one formulation per product in the group, then saves the whole group in
	 * one saveOrUpdate. A product with no grade gets a single grade created from cor; without cor
	 * the run stops with ExceptionService.
	 */
	public GrupoCaractFormulacao gerarFormulacoesSobreGrupoFormulacao(GrupoCaractFormulacao grupo, Cor cor) throws ExceptionService, ExceptionDatabase{
		// The list being extended below is the group's generated formulations, not the product
		// list being iterated, so adding to it does not disturb the loop.
		GrupoProdutos gr = grupo.getGrupoProdutos();
		for (Produto p : gr.getProdutos()) {
			GradeFormulaProduto found = getGradeFormulaProdGer(grupo.getGradesFormulaGeradas(), p);
			if (found == null){
				// If newGradeFormula throws for a product, the loop ends and the group save below
				// is not reached. Grades created for earlier products were already saved by their
				// own service call.
				grupo.getGradesFormulaGeradas().add(newGradeFormula(grupo, p, cor));
			} else{
				// Empties the existing item list object before setarItensFormulacao assigns a
				// freshly built list, so regenerated items fully replace the old ones.
				found.getItemGradeFormulaProduto().clear();
				setarItensFormulacao(p, grupo, found);
			}
		}
		return (GrupoCaractFormulacao) CoreDAOFactory.getInstance().getDAOGrupoCaractFormulacao().saveOrUpdate(grupo);
	}

	private GradeFormulaProduto getGradeFormulaProdGer(
			List<GradeFormulaProduto> gradesFormulaGeradas, Produto p) {
		// Linear scan that returns the first formulation whose grade belongs to p, compared with
		// equals through gradeCor, produtoGrade and produto.
		for (GradeFormulaProduto gf : gradesFormulaGeradas) {
			if (gf.getGradeCor().getProdutoGrade().getProduto().equals(p)){
				return gf;
			}
		}
		return null;
	}

	private GradeFormulaProduto newGradeFormula(GrupoCaractFormulacao grupo, Produto p, Cor cor) throws ExceptionService {
		// Looks up an existing grade; when there is none, a single grade is created from cor.
		GradeCor gc = findGradeCor(p);
		if (gc == null){
			gc = criarGradeCor(p, cor);
		}
		// Reached only when grade creation also returned nothing.
		if (gc == null){
			throw new ExceptionService("Produto " + p.getNome() + " não possui grade cadastrada.");
		}
		GradeFormulaProduto form = new GradeFormulaProduto(gc);
		// New formulations start active, are dated now, take the product name as their
		// description, and use a reference quantity of 1.0. The company comes from the product
		// group.
		form.setAtivo((short)1);
		form.setDataCadastro(DateUtil.getCurrentDate());
		form.setDescricao(p.getNome());
		form.setEmpresa(grupo.getGrupoProdutos().getEmpresa());
		form.setGradeCor(gc);
		form.setGrupoCaractFormulacao(grupo);
		form.setQuantidadeReferenciaProd(1.0);
		setarItensFormulacao(p, grupo, form);
		return  form;
	}

	private GradeCor findGradeCor(Produto p) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", p);
		GradeCor gc = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, ServiceGradeCor.FIND_PRIMEIRA_GRADE_COR);
		return gc;
	}

	private GradeCor criarGradeCor(Produto p, Cor cor) throws ExceptionService {
		if (cor == null){
			// A missing color is reported here with its own message, before the service is called.
			throw new ExceptionService("Produto " + p.getNome() + " sem grade definida e em opções de faturamento não foi definido Cor para geração automática.");
		}
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", p);
		cq.setAttribute("cor", cor);
		GradeCor gc = (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, ServiceGradeCor.CRIAR_SALVAR_GRADE_UNICA_PRODUTO);		
		return gc;
	}

	private void setarItensFormulacao(Produto p, GrupoCaractFormulacao grupo, GradeFormulaProduto nova) throws ExceptionService {
		List itensformulacao = new ArrayList();
		// Each group item becomes a formulation item only when some product of the item's own
		// product group matches p's characteristics and has a grade. Otherwise the item is skipped
		// silently.
		for (ItemGrupoProdGupoFormProduto item : grupo.getItensGrupoProdutos()) {
			GradeCor found = getItemCaracteristicas(item, p);
			if(found != null){
				ItemGradeFormulaProduto newItem = new ItemGradeFormulaProduto();
				newItem.setGradeCor(found);
				newItem.setNaoRequisitarAutomatico(item.getNaoRequisitarAutomatico());
				newItem.setNaturezaRequisicao(item.getNaturezaRequisicao());
				newItem.setPercAdicional(item.getPercQuebra());
				newItem.setQuantidade(item.getQuantidade());
				newItem.setGradeFormulaProduto(nova);
				itensformulacao.add(newItem);
			}
		}
		// Characteristic items are added once for each characteristic of the product, after the
		// group-item entries and before the base items.
		for (CaracteristicaProduto c : p.getCaracteristicasProdutos()) {
			itensformulacao.addAll(getItensFormulacaoCaract(c, grupo.getCaracteristicasForm(), nova, grupo.getNaturezaRequisicao()));
		}
		itensformulacao.addAll(getItensBaseFormulacao(grupo, nova));
		nova.setItemGradeFormulaProduto(itensformulacao);
	}


	private Collection getItensFormulacaoCaract(CaracteristicaProduto c, List<GrupoCaractFormCarac> caracteristicasForm, GradeFormulaProduto gradeFormula, NaturezaRequisicao nat) {
		List itens = new ArrayList();
		for (GrupoCaractFormCarac gr : caracteristicasForm) {
			// Only the first matching characteristic entry is used because of the break. Later
			// entries for the same characteristic add nothing.
			if (gr.getCaractertisticaProduto().equals(c)){
				for (GrupoCaractFormCaracItem item  : gr.getItens()) {
					ItemGradeFormulaProduto newItem = new ItemGradeFormulaProduto();
					newItem.setGradeCor(item.getGradeCor());
					// Characteristic items always get naoRequisitarAutomatico 0 and percAdicional
					// 0.0, with the requisition nature taken from the group.
					newItem.setNaoRequisitarAutomatico((short)0);
					newItem.setNaturezaRequisicao(nat);
					newItem.setPercAdicional(0.0);
					newItem.setQuantidade(item.getQuantidade());
					newItem.setGradeFormulaProduto(gradeFormula);
					itens.add(newItem);
				}
				break;
			}
		}
		return itens;
	}

	private GradeCor getItemCaracteristicas(ItemGrupoProdGupoFormProduto item, Produto produtoGrupo) throws ExceptionService {
		GradeCor found = null;
		// Stops at the first product whose characteristics match, even when that product has no
		// grade, so null is returned without trying later products.
		for (Produto aux : item.getGrupoProdutos().getProdutos()) {
			if(caracacteristicasIguais(aux.getCaracteristicasProdutos(),produtoGrupo.getCaracteristicasProdutos())){
				found = getFirstGradeCor(aux);
				if (found != null){
					System.out.println(found.getProdutoGrade().getProduto().getNome());
				}
				break;
			}
		}
		return found;
	}

	private boolean caracacteristicasIguais(
			List<CaracteristicaProduto> caractProdBase,
			List<CaracteristicaProduto> caractProdGrupo) {
		// Returns true only when the base list is non-empty and every element is contained in the
		// group list, so this is a subset test. For example, base [A, B] against group [A, B, C]
		// gives true; base [A, D] sets aux to true on A, then false on D and breaks; an empty base
		// leaves aux null and gives false.
		Boolean aux = null;
		for (CaracteristicaProduto c : caractProdBase) {
			if(aux==null){
				aux = caractProdGrupo.contains(c);
			}else{
				aux=aux && caractProdGrupo.contains(c);
			}
			if(aux == false){
				break;
			}
		}
		if (aux == null){
			return false;
		} else{
			return aux;
		}
	}

	private GradeCor getFirstGradeCor(Produto produto) throws ExceptionService {
		CoreRequestContext cq = new CoreRequestContext();
		cq.setAttribute("produto", produto);
		return (GradeCor) CoreServiceFactory.getServiceGradeCor().execute(cq, ServiceGradeCor.FIND_PRIMEIRA_GRADE_COR);		
	}

	private Collection getItensBaseFormulacao(GrupoCaractFormulacao grupo,
			GradeFormulaProduto gradeFormula) {
		List itens = new ArrayList();
		// Base items copy the grade, quantity and requisition nature of each base entry, with
		// naoRequisitarAutomatico 0 and percAdicional 0.0.
		for (ItemGradeGrupoFormProduto item : grupo.getItensGrupoFormulaBase()) {
			ItemGradeFormulaProduto newItem = new ItemGradeFormulaProduto();
			newItem.setGradeCor(item.getGradeCor());
			newItem.setNaoRequisitarAutomatico((short)0);
			newItem.setNaturezaRequisicao(item.getNaturezaRequisicao());
			newItem.setPercAdicional(0.0);
			newItem.setQuantidade(item.getQuantidade());
			newItem.setGradeFormulaProduto(gradeFormula);
			itens.add(newItem);
		}
		return itens;
	}

}
