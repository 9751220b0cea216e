/*
 * Builds unsaved quality-control groups (ControleQualLinProd) for production sub-orders. These are
 * sub-orders that fall in a date range, have no control yet, and whose product subspecies has a
 * configured verification percentage. It loads those sub-orders and the percentage table, merges
 * each sub-order into a matching group or starts a new one, and keeps a running total and the
 * quantity to inspect for each group.
 */
package selverio.service.impl.controlequallinprod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.ControleQualLinProd;
import selverio.model.vo.ControleQualLinProdSubOS;
import selverio.model.vo.Empresa;
import selverio.model.vo.GradeCor;
import selverio.model.vo.SubdivisaoOSProdLinhaProd;
import selverio.model.vo.Usuario;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.transform.Transformers;

class UtilControleQualLinProd {

	/**
	 * Sub-orders join an existing group when the routing and grade formula are equal. With
	 * agruparOSProdutos 1 the color must also match, with 0 it is ignored, and with any other
	 * value nothing matches, so each sub-order starts its own group. A null flag throws on
	 * unboxing.
	 */
	@SuppressWarnings("unchecked")
	public Object pesquisarSubosContQualidade(Date dataIn, Date dataFinal,Usuario usuario,Empresa empresa,Short agruparOSProdutos){
		List subOS = pesquisarSubosContQualidade(dataIn, dataFinal);
		List subespecies = getSubEspeciesPercVerificar();
		List<ControleQualLinProd> aux = new ArrayList<ControleQualLinProd>();
		for (Object o : subOS) {
			SubdivisaoOSProdLinhaProd s = (SubdivisaoOSProdLinhaProd) o;
			ControleQualLinProd c = null;
			for (ControleQualLinProd a : aux) {
				if (a.getRoteiroProducao().equals(s.getRoteiroProducao())
						&& a.getGradeFormulaProduto().equals(s.getGradeFormulaProduto())){
					if (agruparOSProdutos == 1){
						if (a.getGradeCor().equals(s.getGradeCor())){
							c = a;
							break;
						}
					} else if (agruparOSProdutos == 0) {
						c = a;
						break;
					}
				}
			}
			// A new group's production phase is the first phase of the routing, so a routing with
			// no phases throws IndexOutOfBoundsException.
			if (c == null){
				c = getNewControleQualidade(subespecies,usuario,empresa,s.getGradeCor());
				c.setGradeFormulaProduto(s.getGradeFormulaProduto());
				c.setRoteiroProducao(s.getRoteiroProducao());
				c.setFaseProdutiva(s.getRoteiroProducao().getFasesProdutivas().get(0));
				aux.add(c);

			}
			// The group's color is overwritten by each sub-order in turn, so a mixed-color group
			// in mode 0 keeps the color of the last sub-order.
			c.setGradeCor(s.getGradeCor());
			ControleQualLinProdSubOS cs = new ControleQualLinProdSubOS();
			cs.setControleQualLinProd(c);
			cs.setSubosLinProd(s);
			// The quantity to inspect is recomputed from the running total: with 10 percent,
			// sub-orders of 40 and 60 give a total of 100 and a quantity of 10.0.
			c.setQtdTotalSubOS(c.getQtdTotalSubOS()+s.getQuantidadePrevista());
			c.setQtdAVerificar(c.getQtdTotalSubOS()*(c.getPercVerificar()/100.0));
			c.getControleQualSubOS().add(cs);
		}
		return aux;
	}

	/**
	 * The date range is inclusive at both ends. The left join with a null identifier keeps only
	 * sub-orders with no quality control yet, and distinct removes duplicate rows.
	 */
	@SuppressWarnings("unchecked")
	public List pesquisarSubosContQualidade(Date dataIn, Date dataFinal){
		Session s = CoreBdUtil.getInstance().getSession();

		Query q = s.createQuery("select distinct s from SubdivisaoOSProdLinhaProd s  left join s.contQualidadeProdSubOS c "
				+ "where s.dataPrevisao between :dataIn and :dataFinal "
				+ "and c.identificador is null and exists(select o.identificador from OpcoesContQualiProdSubesp o where o.subespecie = s.gradeCor.produtoGrade.produto.subEspecie)");
		q.setDate("dataIn", dataIn);
		q.setDate("dataFinal", dataFinal);
		return q.list();
	}

	/**
	 * Each row is a map with keys SUB_ESPECIE (identifier) and PERC_VERIFICACAO, which the group
	 * builder reads.
	 */
	@SuppressWarnings("unchecked")
	public List getSubEspeciesPercVerificar(){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct s.subespecie.identificador as SUB_ESPECIE,s.percentualVerificacao as PERC_VERIFICACAO from OpcoesContQualiProdSubesp s ");
		q.setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP);
		return q.list();
	}

	/**
	 * Matches the color's product subspecies against the table by identifier value. If several
	 * rows share the subspecies the last one wins, and if none match the percentage is left as the
	 * new object holds it.
	 */
	private ControleQualLinProd getNewControleQualidade(List subespecies,Usuario usuario,Empresa empresa,GradeCor gc){
		ControleQualLinProd c = new ControleQualLinProd();
		c.setDataCadastro(new Date());
		c.setUsuario(usuario);
		c.setEmpresa(empresa);
		for (Object o : subespecies) {
			HashMap h = (HashMap) o;
			Long id = (Long) h.get("SUB_ESPECIE");
			if (id.longValue() == gc.getProdutoGrade().getProduto().getSubEspecie().getIdentificador().longValue())
				c.setPercVerificar((Double)h.get("PERC_VERIFICACAO"));
		}
		return c;
	}

}
