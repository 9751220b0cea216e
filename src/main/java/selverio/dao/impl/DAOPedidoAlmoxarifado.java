package selverio.dao.impl;

import java.util.Date;
import java.util.List;

import selverio.dao.CoreBaseDAO;
import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.Empresa;
import selverio.model.vo.PedidoAlmoxarifado;

import org.hibernate.Query;
import org.hibernate.Session;

public class DAOPedidoAlmoxarifado extends CoreBaseDAO{

	@Override
	public Class getVOClass() {
		return PedidoAlmoxarifado.class;
	}
	
	/**
	 * Pesquisar Pedidos que ainda não possuem relacionamento com o módulo de
	 * compras e que estão com sua data de agendamento entre data de período
	 * informado.
	 * @param dataIn
	 * @param dataFim
	 * @return lista de pedidos
	 */
	public Object findPedidosEntreDatasNaoAtendidos(Date dataIn,Date dataFim,Empresa empresa) {
		Session s= CoreBdUtil.getInstance().getSession();
		Query q = s.createQuery("select distinct p from PedidoAlmoxarifado p " 
		    + " inner join p.itensPedido i"
			+ " left join i.atendPedidoAlmoxItem a"
			+ " where a.identificador is null"
			+ " and p.empresa = :empresa"
			+ " and p.dataAgendamento between :dataIn and :dataFim");
		
		// setDate drops the time part, so both ends compare as whole days.
		q.setDate("dataIn", dataIn);
		q.setDate("dataFim", dataFim);
		q.setEntity("empresa",empresa);
		return q.list();
	}
	
	/**
	 * Pesquisar o atendimento do pedido do almoxarifado
	 * @param p
	 * @return uniqueResult de atendPedidoAlmoxarifado da compras
	 */
	public Object findAtendimentoPedidoAlmoxarifado(PedidoAlmoxarifado p){
		Session s = CoreBdUtil.getInstance().getSession();
		Query q  = s.createQuery("select distinct a.grupoAtendPedidoAlmox " 
				+ " from AtendPedidoAlmox a where a.pedidoAlmoxarifado = :pedido");
		q.setEntity("pedido", p);
		return q.uniqueResult();
	}
	
	/**
	 * Retorna lista de AtendPedidoAlmoxItemGrade com quantidade a cotar e ainda
	 * sem necessidade de compra, atendidos no período informado.
	 * @param dataInicial
	 * @param dataFinal
	 * @param emp
	 */
	@SuppressWarnings("unchecked")
	public List findAtendimentosCompra(Date dataInicial, Date dataFinal,Empresa emp) {
			
		Session s = CoreBdUtil.getInstance().getSession();
		
		Query q = s
			.createQuery("select distinct a "
				+ " from AtendPedidoAlmoxItemGrade a"
				+ " inner join a.atendPedidoAlmoxItem ai"
				+ " inner join ai.atendPedidoAlmox aa"
				+ " inner join aa.grupoAtendPedidoAlmox g"
				+ " left join a.atendPedItemGradeNecCompra n"
				+ " where n is null "
				+ " and g.dataAtendimento between :dataIn and :dataFim"
				+ " and g.empresa = :emp"
				+ " and a.quantidadeCotar>0");
		
		q.setDate("dataIn", dataInicial);
		q.setDate("dataFim", dataFinal);
		q.setEntity("emp", emp);
		
		return q.list();
	}
	
	
}
